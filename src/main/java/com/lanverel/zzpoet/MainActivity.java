/*
 * Writes a ci poem for the tune name the user types. On each button click, startCreateCi loads
 * three raw text resources into the static maps and then calls createCi. The maps hold the clause
 * pattern for each tune, two-character words and one-character words. createCi reads the tune's
 * pattern one digit per clause and fills each clause with randomly chosen words.
 */
package com.lanverel.zzpoet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    /**
     * Maps each word to a count string; getWord only returns words whose count parses to at least
     * 10.
     */
    static HashMap<String, String> _1word = new HashMap<String, String>();
    static HashMap<String, String> _2word = new HashMap<String, String>();
    /**
     * Maps a tune name to its pattern, where each character is one clause's length.
     */
    static HashMap<String, String> Ci = new HashMap<String, String>();
    String input="江南好";
    String output ="作词失败";

    static String createCi(String ciName) throws FileNotFoundException {
        if(Ci.get(ciName) ==null) return "未找到相应的词牌名，请检查后重试";

        String ci = ciName + "\n\n";
        String ciPattern = Ci.get(ciName);

// 确定每个句子多少字
        for (int i = 0,j=0; i <ciPattern.length();j=i ) {
            i++;
            Integer numbOfWords = Integer.parseInt(ciPattern.substring(j,i));

// 挨个写字
            while (numbOfWords > 0) {
                if (numbOfWords ==1) {
                    ci += getWord(_1word);
                    numbOfWords--;
                } else {
                    ci += getWord(_2word);
                    numbOfWords--;
                    numbOfWords--;
                }
            }
            ci += " ";
        }
        return ci;

    }

    //随机选择key
    static String getWord(HashMap wordsMap) {
        String[] keys = (String[]) wordsMap.keySet().toArray(new String[0]);
        Random random = new Random();
        int n = random.nextInt(keys.length);
        String name = keys[n];
        // Redraws random keys until one has a count of at least 10, so every value must parse as
        // an integer.
        while(Integer.valueOf((String) wordsMap.get(name))<10) {
            n = random.nextInt(keys.length);
            name = keys[n];
        }
        return name;
    }

    /**
     * Splits each line at its first space into key and value, and skips lines without a space. A
     * repeated key keeps the later value.
     */
    static void file2hash(InputStream input, HashMap map)  throws IOException {
        try (BufferedReader rdr= new BufferedReader(new InputStreamReader(input))) {
            String line;
            while ((line = rdr.readLine()) != null) {
                if(line.indexOf(' ')==-1) continue;
                map.put(line.substring(0,line.indexOf(' ')),line.substring(line.indexOf(' ')+1));
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final TextView textView=findViewById(R.id.textview1);
        final EditText editText=findViewById(R.id.edittext1);
        Button button = findViewById(R.id.getciname);

        textView.setText("输入词牌名，并点击下方的按键开始作词");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView.setText("正在写词...请稍后...");
                input=String.valueOf(editText.getText());
                try {
                    // If loading fails, output keeps its previous value, which starts as the
                    // failure message.
                    output = startCreateCi(input);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                textView.setText(output);
            }
        });
    }

    public String startCreateCi(String ciName) throws IOException {
        // Reloads on every call, overwriting entries with the same keys in the shared static maps.
        file2hash(getResources().openRawResource(R.raw.ciname), Ci);
        file2hash(getResources().openRawResource(R.raw.doublew), _2word);
        file2hash(getResources().openRawResource(R.raw.singlew), _1word);
        return createCi(ciName);
    }
}
