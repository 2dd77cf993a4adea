/*
 * Adapts a fan-count network result for the caller's ResultCallback. On success it passes on only
 * the fans_count field, and on failure it passes the error text. Either event is silently dropped
 * when the payload or the listener is null.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.data.result.FansResult;

class FansCountCallback implements NetCallback<FansResult, String> {
    final FansManager manager;
    final ResultCallback listener;

    FansCountCallback(FansManager manager, ResultCallback listener) {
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
     * Only the count reaches the listener, not the whole FansResult.
     */
    public void handleResult(FansResult result) {
        if (result != null && listener != null) {
            listener.onResp(result.fans_count);
        }
    }

    public void handleError(String error) {
        if (error != null && listener != null) {
            listener.onError(error);
        }
    }
}
