// Replacement of the Baidu music SDK's song (only the fields the app reads): its details and files.
package com.baidu.music.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Music extends BaseObject {
    public String mId;
    public String mTitle;
    public String mArtist;
    public String mPicPremium;
    public String mCountry;
    public String mLanguage;
    public String mLrcLink;
    private final List<MusicFile> mItems = new ArrayList<MusicFile>();

    public List<MusicFile> getItems() {
        return mItems;
    }

    @Override
    public void parse(JSONObject json) {
        JSONObject info = json.optJSONObject("songinfo");
        if (info == null) {
            info = json;
        }
        mId = info.optString("song_id");
        mTitle = info.optString("title");
        mArtist = info.optString("author");
        mPicPremium = info.optString("pic_premium");
        mCountry = info.optString("country");
        mLanguage = info.optString("language");
        mLrcLink = info.optString("lrclink");
        mItems.clear();
        JSONArray files = json.optJSONArray("songurl");
        for (int i = 0; files != null && i < files.length(); i++) {
            MusicFile f = new MusicFile();
            f.parse(files.optJSONObject(i));
            mItems.add(f);
        }
    }
}
