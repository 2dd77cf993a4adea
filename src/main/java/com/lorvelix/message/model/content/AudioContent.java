package com.lorvelix.message.model.content;

import com.lorvelix.utils.JsonUtil;

import org.json.JSONObject;

/**
 * The content of a voice message: the audio file and its length in seconds. Content that is not
 * JSON is the file's path itself.
 */
public class AudioContent {

    public String path;
    public String filePath;
    public int duration;
    public String fileName;

    public AudioContent() {
    }

    public AudioContent(String path, int duration) {
        this.path = path;
        this.filePath = path;
        this.duration = duration;
    }

    public String toJson() {
        return JsonUtil.putInt(JsonUtil.putString(null, "path", path), "duration", duration).toString();
    }

    public static AudioContent parse(String content) {
        AudioContent audioContent = new AudioContent();
        JSONObject json = JsonUtil.parse(content);
        if (json != null) {
            audioContent.path = json.optString("path", null);
            audioContent.duration = json.optInt("duration");
        } else {
            audioContent.path = content;
        }
        audioContent.filePath = audioContent.path;
        audioContent.fileName = audioContent.path == null ? null : new java.io.File(audioContent.path).getName();
        return audioContent;
    }
}
