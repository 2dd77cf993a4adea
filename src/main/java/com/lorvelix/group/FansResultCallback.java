/*
 * Adapts a fan-list network result for the caller's ResultCallback. It forwards the whole
 * FansResult on success and the error text on failure.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.data.result.FansResult;

class FansResultCallback implements NetCallback<FansResult, String> {
    final FansManager manager;
    final ResultCallback listener;

    FansResultCallback(FansManager manager, ResultCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onFailed(String msg) {
        handleError(msg);
    }

    @Override
    public void onSuccess(FansResult result) {
        handleResult(result);
    }

    /**
     * Unlike FansCountCallback, this hands on the full result object. A null result or a null
     * listener means the caller is not told.
     */
    public void handleResult(FansResult result) {
        if (result != null && listener != null) {
            listener.onResp(result);
        }
    }

    public void handleError(String error) {
        if (error != null && listener != null) {
            listener.onError(error);
        }
    }
}
