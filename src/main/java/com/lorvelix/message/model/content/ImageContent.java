package com.lorvelix.message.model.content;

import com.lorvelix.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * The content of an image message: its picture and thumbnail (local paths while sending, urls once
 * sent), a text and the comments and tags put on it. Stored and sent as JSON.
 */
public class ImageContent implements MessageContent {

    public String thumbPath;
    public String imgPath;
    public String text;
    public String url;
    public String thumbUrl;
    public JSONArray comments;
    public JSONArray tags;

    public ImageContent() {
    }

    public ImageContent(String thumbPath, String imgPath, String text, JSONArray comments) {
        this.thumbPath = thumbPath;
        this.imgPath = imgPath;
        this.text = text;
        this.comments = comments;
        this.url = imgPath;
        this.thumbUrl = thumbPath;
    }

    /**
     * A received image: its description (json) and the local file its picture was saved to.
     */
    public ImageContent(String filePath, JSONObject json) {
        this(json == null ? null : json.optString("thumb", null), filePath,
                json == null ? null : json.optString("text", null), json == null ? null : json.optJSONArray("comments"));
    }

    public static ImageContent parse(String content) {
        ImageContent imageContent = new ImageContent();
        JSONObject json = JsonUtil.parse(content);
        if (json != null) {
            imageContent.thumbPath = json.optString("thumb", null);
            imageContent.imgPath = json.optString("path", null);
            imageContent.text = json.optString("text", null);
            imageContent.comments = json.optJSONArray("comments");
            imageContent.tags = json.optJSONArray("tags");
        }
        imageContent.url = imageContent.imgPath;
        imageContent.thumbUrl = imageContent.thumbPath;
        return imageContent;
    }

    /** The image's address in the box. */
    public String getImageUrl() {
        return url;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("thumb", thumbPath);
            json.put("path", imgPath);
            // where the picture lies in the box, as the snap viewer and the row's download read it:
            // deliverImgMsg stores it under its thumbnail's name
            json.put("url", thumbUrl);
            json.put("text", text);
            json.put("comments", comments);
            json.put("tags", tags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public byte[] toPayload() {
        return toJson().getBytes(Charset.forName("UTF-8"));
    }
}
