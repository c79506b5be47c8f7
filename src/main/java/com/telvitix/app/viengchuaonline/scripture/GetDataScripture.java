/*
 * Loads all scriptures from app assets. An index asset lists one title per line, and each title
 * names a second text asset holding that scripture's content; results come back in index order.
 */
package com.telvitix.app.viengchuaonline.scripture;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GetDataScripture {

    private static String DATA_PATH = "mucluc.txt";

    public static List<ScripturesModel> getData(Context context) {
        List<ScripturesModel> list = new ArrayList<>();

        InputStream in;
        try {
            in = context.getAssets().open(DATA_PATH);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                ScripturesModel scriptures = new ScripturesModel();
                scriptures.setTitleScripture(mLine);

                // The title line is used verbatim in the asset path, so a title with leading or
                // trailing spaces names a different file.
                InputStream contentIn = context.getAssets().open("kinhPhat/" + mLine + ".txt");

                BufferedReader contentReader = new BufferedReader(new InputStreamReader(contentIn));
                StringBuilder builder = new StringBuilder();

                String line;

                while ((line = contentReader.readLine()) != null) {

                    // Every line, including the last, gets the system line separator, so content
                    // always ends with one.
                    builder.append(line).append(System.getProperty("line.separator"));
                }
                scriptures.setContentScripture(builder.toString());
                contentIn.close();
                contentReader.close();
                list.add(scriptures);
            }
            reader.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

}
