/*
 * Process-wide entry point for fan requests. Each call builds a fresh FansRequest and wraps the
 * caller's ResultCallback in an adapter that shapes the reply: a bare count for getFansCount, or
 * the whole result for getFansList.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.network.http.data.FansRequest;

import retrofit2.Call;

/**
 * 水友关系
 */
public class FansManager {

    private static final String TAG = FansManager.class.getSimpleName();

    private static FansManager instance;

    private FansManager() {
    }

    /**
     * Lazily creates the single instance, and the method is synchronized so two concurrent first
     * calls cannot build two managers.
     */
    public static synchronized FansManager getInstance() {
        if (instance == null) {
            instance = new FansManager();
        }

        return instance;
    }

    public Call<?> getFansCount(String jid, ResultCallback callback) {
        FansRequest request = new FansRequest();
        return request.fetchFansCall(jid, new FansCountCallback(this, callback));
    }

    public void getFansList(String jid, int page, int page_size, ResultCallback callback) {
        FansRequest request = new FansRequest();
        request.fetchFans(jid, page, page_size, new FansResultCallback(this, callback));
    }
}
