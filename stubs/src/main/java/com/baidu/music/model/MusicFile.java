// Replacement of the Baidu music SDK's song file (only the fields the app reads).
package com.baidu.music.model;

import org.json.JSONObject;

public class MusicFile {
    public String mFileLink;
    public String mFileExt;
    public String mFileDuration;

    void parse(JSONObject json) {
        mFileLink = json.optString("file_link");
        mFileExt = json.optString("file_extension");
        mFileDuration = json.optString("file_duration");
    }
}
