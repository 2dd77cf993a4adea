package com.lorvelix.db.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One blackboard post of a profile: its text and the keys of its pictures in the box, as
 * BlackActivity sends them ({"content":..., "images":[...]}).
 */
public class Blackboard {
    public String content;
    public JSONArray images;

    public Blackboard() {
    }

    public Blackboard(JSONObject json) {
        content = json.optString("content");
        images = json.optJSONArray("images");
    }
}
