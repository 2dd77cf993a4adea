/*
 * Moment record that parses from JSON and writes back only the fields that are set. Sentinels mark
 * unset values: null for object fields, a negative id, and -1 for mutual. Parsing never yields
 * nulls for strings or numbers, because missing keys become "" or 0. As a result, a parsed moment
 * writes those defaults back out.
 */
package com.lorvelix.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QdMoment {
    /**
     * A primitive that defaults to 0, so a new QdMoment still passes the id >= 0 check and writes
     * moment_id 0.
     */
    public long id;
    public String jid;
    public String image;
    public String video;
    public String audio;
    public String text;
    public String url;
    /**
     * Latitude and longitude, clientId and state are never read by the JSON constructor, so they
     * stay at their defaults unless assigned.
     */
    public Double la;
    public Double lo;
    public Long timestamp;
    public Integer exposure;
    public Long clientId;
    public String gender;

    public String avatar;
    public String nickname;
    /**
     * Defaults to -1 so that getJSONData leaves it out; parsed JSON sets it to 0 when the key is
     * missing.
     */
    public int mutual = -1;
    public JSONArray tags;
    public int state = 0;



    public QdMoment() {
    }

    public QdMoment(JSONObject json) {
        try {
            // The opt methods fall back to 0 or "" instead of throwing, so a missing "text"
            // becomes "" and is later written as "text":"".
            id = json.optLong("moment_id");
            image = json.optString("image");
            jid = json.optString("jid");
            url = json.optString("url");
            text = json.optString("text");
            video = json.optString("video");
            audio = json.optString("audio");
            timestamp = json.optLong("timestamp");
            exposure = json.optInt("exposure");
            gender = json.optString("gender");
            nickname = json.optString("nickname");
            avatar = json.optString("avatar");
            mutual = json.optInt("mutual");
            // Only tags can end up null after parsing, when the key is absent or is not an array.
            tags = json.optJSONArray("tags");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JSONObject getJSONData() {
        JSONObject json = new JSONObject();
        try {
            // Negative ids are the only ones left out.
            if (id >= 0) {
                json.put("moment_id", id);
            }
            json.put("jid", jid);
            if (url != null) {
                json.put("url", url);
            }
            if (text != null) {
                json.put("text", text);
            }
            if (video != null) {
                json.put("video", video);
            }
            if (audio != null) {
                json.put("audio", audio);
            }
            if (image != null) {
                json.put("image", image);
            }
            if (clientId != null) {
                json.put("client_id", clientId);
            }
            if (timestamp != null) {
                json.put("timestamp", timestamp);
            }
            if (exposure != null) {
                json.put("exposure", exposure);
            }
            if (lo != null) {
                json.put("lo", lo);
            }
            if (la != null) {
                json.put("la", la);
            }
            if (gender != null) {
                json.put("gender", gender);
            }
            if (avatar != null) {
                json.put("avatar", avatar);
            }
            // A value of 0 from parsing still counts as set; only the default of -1 is left out.
            if (mutual >= 0) {
                json.put("mutual", mutual);
            }
            if (nickname != null) {
                json.put("nickname", nickname);
            }
            if (tags != null) {
                json.put("tags", tags);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
