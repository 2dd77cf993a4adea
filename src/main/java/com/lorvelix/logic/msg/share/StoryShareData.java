/*
 * Turns the JSON content of a shared-story message into public fields. If the content does not
 * parse, an object is still returned with every field left null.
 */
package com.lorvelix.logic.msg.share;

import com.lorvelix.utils.JsonUtil;

import org.json.JSONObject;

/**
 * A story shared in a message (type 29 / 1031): its picture, its kind ("1" image, "2" video,
 * "3" GIF) and its owner.
 */
public class StoryShareData {

    public String storyId;
    public String type;
    public String imagePath;
    public String ownerJid;
    public String ownerNick;
    public String avatar;
    public String gender;

    public static StoryShareData parse(String content) {
        StoryShareData data = new StoryShareData();
        JSONObject json = JsonUtil.parse(content);
        if (json != null) {
            data.storyId = json.optString("storyid");
            data.type = json.optString("type");
            // Only thumb and avatar fall back to null when their key is absent; the other keys
            // fall back to org.json's empty-string default.
            data.imagePath = json.optString("thumb", null);
            data.ownerJid = json.optString("jid");
            data.ownerNick = json.optString("nickname");
            data.avatar = json.optString("avatar", null);
            data.gender = json.optString("gender");
        }
        return data;
    }
}
