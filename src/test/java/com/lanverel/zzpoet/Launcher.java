/*
 * Launches MainActivity under Robolectric and prints the text view's starting text. If the system
 * property "ci" is set, it types each comma-separated name into the edit text, clicks the button,
 * and prints the bracketed name followed by the text view's new contents.
 */
package com.lanverel.zzpoet;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView textView = activity.findViewById(R.id.textview1);
        System.out.println(textView.getText());
        String names = System.getProperty("ci");
        if (names == null) return;
        // The -1 limit keeps trailing empty entries, so "a," runs both "a" and an empty name.
        for (String name : names.split(",", -1)) {
            ((EditText) activity.findViewById(R.id.edittext1)).setText(name);
            activity.findViewById(R.id.getciname).performClick();
            System.out.println("[" + name + "]\n" + textView.getText());
        }
    }
}
