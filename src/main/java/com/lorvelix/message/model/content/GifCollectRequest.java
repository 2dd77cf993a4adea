/*
 * Holds a gif message's content and converts it to and from JSON. The JSON constructor and parse
 * read back the keys toJson writes; filePath and bottleMd5 are not among them. The three-argument
 * constructor reads a received description, then overrides the cached path and, when one is given,
 * the thumbnail. toBytes is toJson's text in UTF-8.
 */
package com.lorvelix.message.model.content;

import com.lorvelix.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * The content of a sticker (gif) message: the gif's id and kind, its url and thumbnail, a text,
 * whether the receiver has it among the collected ones, and where it is kept once downloaded.
 * Stored and sent as JSON.
 */
public class GifCollectRequest {

    public long id;
    public int type;
    public String text;
    public String url;
    public String thumbPath;
    public String fileName;
    public String cachedPath;
    public String filePath;
    public String bottleMd5;
    public String themes;
    private boolean collected;
    private boolean cached;

    public GifCollectRequest() {
    }

    public GifCollectRequest(JSONObject json) {
        // A null json leaves every field at its default, so id is 0 here but -1 when the JSON
        // merely lacks the key.
        if (json != null) {
            id = json.optLong("id", -1);
            type = json.optInt("type");
            text = json.optString("text", null);
            url = json.optString("url", null);
            thumbPath = json.optString("thumb", null);
            // A missing file_name falls back to the url, and org.json's put drops a key whose
            // value is null, so a null fileName written by toJson comes back as the url.
            fileName = json.optString("file_name", url);
            cachedPath = json.optString("cached_path", null);
            collected = json.optBoolean("collected");
            cached = json.optBoolean("cached");
            themes = json.optString("themes", null);
        }
    }

    /**
     * A received gif kept at filePath, with the sender's description of it.
     */
    public GifCollectRequest(String filePath, String thumbPath, JSONObject json) {
        this(json);
        // Runs after this(json), so the local file replaces any cached_path the description
        // carried.
        this.cachedPath = filePath;
        if (thumbPath != null) {
            this.thumbPath = thumbPath;
        }
    }

    public static GifCollectRequest parse(String content) {
        return new GifCollectRequest(JsonUtil.parse(content));
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isCached() {
        return cached;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("type", type);
            json.put("text", text);
            json.put("url", url);
            json.put("thumb", thumbPath);
            json.put("file_name", fileName);
            json.put("cached_path", cachedPath);
            json.put("collected", collected);
            json.put("cached", cached);
            json.put("themes", themes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public byte[] toBytes() {
        return toJson().getBytes(Charset.forName("UTF-8"));
    }
}
