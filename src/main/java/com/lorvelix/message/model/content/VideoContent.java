package com.lorvelix.message.model.content;

import com.lorvelix.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The content of a video message: the video, its thumbnail and a text. Stored and sent as JSON.
 */
public class VideoContent implements MessageContent {

    public String thumbPath;
    public String videoPath;
    public String text;
    public String imagePath;
    public String videoFileName;
    public String thumbnailPath;

    public VideoContent() {
    }

    public VideoContent(String thumbPath, String videoPath, String text) {
        this.thumbPath = thumbPath;
        this.videoPath = videoPath;
        this.text = text;
        this.imagePath = thumbPath;
        this.videoFileName = videoPath;
        this.thumbnailPath = thumbPath;
    }

    /**
     * A received video: its description (json) and the local file its thumbnail was saved to.
     */
    public VideoContent(String filePath, JSONObject json) {
        this(filePath, json == null ? null : json.optString("video", null), json == null ? null : json.optString("text", null));
    }

    public static VideoContent parse(String content) {
        VideoContent videoContent = new VideoContent();
        JSONObject json = JsonUtil.parse(content);
        if (json != null) {
            videoContent.thumbPath = json.optString("thumb", null);
            videoContent.videoPath = json.optString("video", null);
            videoContent.text = json.optString("text", null);
        }
        videoContent.imagePath = videoContent.thumbPath;
        videoContent.videoFileName = videoContent.videoPath;
        videoContent.thumbnailPath = videoContent.thumbPath;
        return videoContent;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("thumb", thumbPath);
            json.put("video", videoPath);
            // where the video lies in the box, as the snap viewer and the group download read it:
            // deliverAudioMsg and deliverMailMsg store it under its thumbnail's name
            json.put("url", thumbnailPath);
            json.put("text", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public byte[] toPayload() {
        return toJson().getBytes(java.nio.charset.Charset.forName("UTF-8"));
    }
}
