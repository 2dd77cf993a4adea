// Replacement of the Baidu music SDK's search reply (only what the app uses): the songs found.
package com.baidu.music.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SearchResult extends BaseObject {
    public int mCount;
    public List<Music> mItems = new ArrayList<Music>();

    public List<Music> getItems() {
        return mItems;
    }

    @Override
    public void parse(JSONObject json) {
        mItems.clear();
        JSONArray list = json.optJSONArray("song_list");
        for (int i = 0; list != null && i < list.length(); i++) {
            Music m = new Music();
            m.parse(list.optJSONObject(i));
            mItems.add(m);
        }
        mCount = json.optInt("total", mItems.size());
    }
}
