package com.lorvelix.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A comment put on an image: its text and where it sits on the image.
 */
public class ImageComment {

    public String text;
    public float x;
    public float y;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("text", text);
            json.put("x", x);
            json.put("y", y);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
