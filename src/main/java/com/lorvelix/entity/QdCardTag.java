/*
 * Tag record that turns its id, name and optional image list into JSON with keys matching the card
 * format.
 */
package com.lorvelix.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QdCardTag {
    public Long id;
    public String name;
    public JSONArray images;
    public JSONObject getJSONData() {
        JSONObject json = new JSONObject();
        try {
            // A null id or name drops its key, because org.json removes a key that is put with
            // null.
            json.put("tag_id", id);
            json.put("tag_name", name);
            if (images != null) {
                json.put("images", images);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
