package com.lorvelix.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app's assets: a CSV file as its rows (each row split at the commas), (pictures: AssetImageLoader).
 */
public class AssetUtils {

    /** The rows of the CSV asset at path; blank lines are skipped, an unreadable file gives none. */
    public static List<String[]> readCsv(Context context, String path) {
        List<String[]> rows = new ArrayList<String[]>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(path), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0) {
                    rows.add(line.split(",", -1));
                }
            }
        } catch (IOException e) {
            Logger.error("AssetUtils", "readCsv " + path + ": " + e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return rows;
    }
}
