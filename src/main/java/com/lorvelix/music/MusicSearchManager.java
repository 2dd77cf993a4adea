/*
 * Wraps the SDK search endpoint in a lazily created singleton that keeps the Context from its
 * first getInstance call. search checks its arguments, builds the query, page and size parameters,
 * and fetches a cached SearchResult synchronously through DataAcquirer. searchAsync runs that same
 * search inside a SearchJob on the SDK request pool and hands the result to a listener.
 */
package com.lorvelix.music;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.baidu.music.helper.DataAcquirer;
import com.baidu.music.helper.MusicHelper;
import com.baidu.music.manager.DataRequestThreadPool;
import com.baidu.music.model.SearchResult;
import com.baidu.music.onlinedata.SearchManager;
import com.baidu.utils.TextUtil;

import java.util.HashMap;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class MusicSearchManager {

    private static volatile MusicSearchManager instance;
    private Context context;

    private MusicSearchManager(Context context) {
        this.context = context;
    }

    /**
     * Bad input never reaches the network: an empty query, a negative page or a page size of zero
     * or less returns a new result carrying error code -904. For example, search("song", -1, 20)
     * fails at once, while page 0 is accepted.
     */
    public SearchResult search(String query, int pageNo, int pageSize) {
        SearchResult result = new SearchResult();
        if (TextUtil.isEmpty(query)) {
            result.setErrorCode(-904);
            return result;
        }

        if (pageNo < 0 || pageSize <= 0) {
            result.setErrorCode(-904);
            return result;
        }

        // The request carries whatever MusicHelper.getPageSize returns for the caller's size,
        // which may differ from the value passed in.
        pageSize = MusicHelper.getPageSize(pageSize);
        DataAcquirer<SearchResult> dataManager = new DataAcquirer<SearchResult>();
        String url = "http://openapi.baidu.com/rest/2.0/music/search/common?";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("query", query);
        params.put("page_no", String.valueOf(pageNo));
        params.put("page_size", String.valueOf(pageSize));
        // results are cached for 30 minutes
        return dataManager.acquire(context, url, params, result, 1800000L);
    }

    public void searchAsync(String query, int pageNo, int pageSize, SearchManager.SearchListener listener) {
        SearchJob job = new SearchJob(this, query, pageNo, pageSize, listener);
        DataRequestThreadPool.submit(job);
    }

    /**
     * The first check skips the lock once the instance exists, and the second check inside the
     * lock stops two first callers from both building one; on later calls the context argument is
     * ignored.
     */
    public static MusicSearchManager getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (MusicSearchManager.class) {
            if (instance == null) {
                instance = new MusicSearchManager(context);
            }
        }
        return instance;
    }

}
