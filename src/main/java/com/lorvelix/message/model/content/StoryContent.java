package com.lorvelix.message.model.content;

import com.lorvelix.components.story.model.net.data.StoryInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The content of a story message (type 29): the shared story and its thumbnail. Stored and sent as
 * JSON.
 */
public class StoryContent {

    public StoryInfo info;
    public String thumbPath;

    public StoryContent(StoryInfo info, String thumbPath) {
        this.info = info;
        this.thumbPath = thumbPath;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("storyid", info.storyId);
            json.put("jid", info.jid);
            json.put("res", info.res);
            json.put("type", info.type);
            json.put("thumbnail", info.thumbnail);
            json.put("thumb", thumbPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
