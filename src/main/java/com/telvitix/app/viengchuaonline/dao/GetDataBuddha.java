/*
 * Reads the bundled asset text file line by line and turns each line into a Buddha, looking up the
 * picture and audio names by name as resource ids in this app's package.
 */
package com.telvitix.app.viengchuaonline.dao;

import android.content.Context;

import com.telvitix.app.viengchuaonline.model.Buddha;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GetDataBuddha {
    private static String DATA_PATH = "dataBuddha.txt";

    public static List<Buddha> getData(Context context) {
        List<Buddha> listBuddha = new ArrayList<>();
        try (InputStream inputStream = context.getAssets().open(DATA_PATH);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            // Each line: name-drawableName-rawName
            while ((line = bufferedReader.readLine()) != null) {
                // A line with fewer than three dash-separated parts makes items[1] or items[2]
                // throw ArrayIndexOutOfBoundsException, which the IOException handler below does
                // not catch.
                String[] items = line.split("-");
                Buddha buddha = new Buddha();
                buddha.setNameBuddha(items[0]);
                buddha.setImageBuddha(getResourceId(context, items[1], "drawable",
                        context.getPackageName()));
                buddha.setMusicBuddha(getResourceId(context, items[2], "raw",
                        context.getPackageName()));
                listBuddha.add(buddha);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return listBuddha;
    }

    /**
     * getIdentifier yields 0 rather than throwing when no resource matches, so an unknown name
     * comes back as id 0.
     */
    public static int getResourceId(Context context, String name, String type, String packageName) throws RuntimeException {
        try {
            return context.getResources().getIdentifier(name, type, packageName);
        } catch (Exception e) {
            throw new RuntimeException("Error getting Resource ID.", e);
        }
    }
}
