/*
 * Sends every request through HttpRequestManager.run, so a call made while holds are active is
 * queued. It then reaches RestCallHandler's execute only when the last resumeRequests runs it, on
 * the thread that made that resume call.
 */
package com.lorvelix.network.http;

import com.lorvelix.network.http.core.HttpRequestManager;
import com.lorvelix.network.http.data.BaseRequest;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The one RestCallHandler: runs each request's call, held back while HttpRequestManager holds
 * requests.
 */
public class HttpExecutor extends RestCallHandler {

    private static HttpExecutor instance;

    public static synchronized HttpExecutor getInstance() {
        if (instance == null) {
            instance = new HttpExecutor();
        }
        return instance;
    }

    @Override
    public void execute(final BaseRequest request, final Call<ResponseBody> innerCall) {
        HttpRequestManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches RestCallHandler's execute; a plain execute
                // would re-enter this override and queue the request again.
                HttpExecutor.super.execute(request, innerCall);
            }
        });
    }
}
