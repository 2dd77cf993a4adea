package com.lorvelix.paster;

import com.lorvelix.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

/**
 * Reads a paster's config file: a JSON object whose "data" array lists its elements, each with
 * its "type".
 */
public class PasterConfigParser {

    /** The config at path; null if it is missing or not a config. */
    public static PasterConfig parse(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        byte[] bytes = FileUtils.readBytes(file);
        try {
            JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
            PasterConfig config = new PasterConfig();
            JSONArray data = json.optJSONArray("data");
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    PasterConfig.Element element = new PasterConfig.Element();
                    element.type = item == null ? null : item.optString("type", null);
                    config.data.add(element);
                }
            }
            return config;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
