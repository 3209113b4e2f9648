/*
 * Drives MainActivity under Robolectric through its edit text and button and checks what the text
 * view shows. It covers the starting prompt, the not-found message for unknown or empty names, and
 * the layout of a written poem against the static Ci pattern and word tables. file2hash is tested
 * directly with an in-memory stream that records whether it was closed.
 */
package com.lanverel.zzpoet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own activity.
     */
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    TextView textView = activity.findViewById(R.id.textview1);

    String write(String ciName) {
        ((EditText) activity.findViewById(R.id.edittext1)).setText(ciName);
        activity.findViewById(R.id.getciname).performClick();
        return textView.getText().toString();
    }

    @Test
    public void opensWithPrompt() {
        assertEquals("输入词牌名，并点击下方的按键开始作词", textView.getText().toString());
    }

    @Test
    public void writesOnePhrasePerPatternDigitFromHeavyWords() {
        // The output is the title, a blank line, then the phrases joined by spaces.
        String[] ci = write("如梦令").split("\n\n");
        String pattern = MainActivity.Ci.get("如梦令");
        String[] phrases = ci[1].split(" ", -1);
        assertEquals("如梦令", ci[0]);
        // The phrase line must end with a space, so the -1 split yields one empty element beyond
        // the pattern's digits.
        assertEquals(pattern.length() + 1, phrases.length);
        for (int i = 0; i < pattern.length(); i++) {
            // Each pattern character is a digit giving the phrase length, e.g. '5' - '0' = 5
            // characters.
            assertEquals(pattern.charAt(i) - '0', phrases[i].length());
            for (int j = 0; j < phrases[i].length(); j += 2) {
                // Phrases are read in two-character chunks; a 5-character phrase gives chunks at
                // 0, 2 and 4, the last one character long and looked up in _1word.
                String word = phrases[i].substring(j, Math.min(j + 2, phrases[i].length()));
                // A chunk absent from its table gives null, which makes parseInt throw and fails
                // the test.
                assertTrue(Integer.parseInt((word.length() == 2 ? MainActivity._2word : MainActivity._1word).get(word)) >= 10);
            }
        }
    }

    @Test
    public void unknownOrEmptyNameIsNotFound() {
        assertEquals("未找到相应的词牌名，请检查后重试", write("无名"));
        assertEquals("未找到相应的词牌名，请检查后重试", write(""));
    }

    @Test
    public void file2hashSplitsAtFirstSpaceSkipsLinesWithoutOneKeepsLastValueAndCloses() throws Exception {
        HashMap<String, String> map = new HashMap<String, String>();
        final boolean[] closed = {false};
        // "nospace" has no space and is skipped, "b 2 3" is split only at its first space, and "a"
        // appears twice so the later value wins.
        MainActivity.file2hash(new ByteArrayInputStream("a 1\nnospace\nb 2 3\na 4\n".getBytes()) {
            @Override
            public void close() {
                closed[0] = true;
            }
        }, map);
        assertTrue(closed[0]);
        // Only keys a and b end up in the map.
        assertEquals(2, map.size());
        assertEquals("4", map.get("a"));
        assertEquals("2 3", map.get("b"));
    }
}
