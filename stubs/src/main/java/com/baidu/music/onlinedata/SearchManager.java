// Stand-in for the Baidu music SDK's search callbacks (only the member the app implements).
package com.baidu.music.onlinedata;

import com.baidu.music.model.SearchResult;

public class SearchManager {
    public interface SearchListener {
        void onSearchMusic(SearchResult result);
    }
}
