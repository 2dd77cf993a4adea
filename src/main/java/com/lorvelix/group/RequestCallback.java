/*
 * Adapts a network request's outcome to a ResultCallback. A finished request delivers its parsed
 * JSON to onResp, and a failed one delivers its error message to onError; with a null callback
 * both are dropped.
 */
package com.lorvelix.group;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.network.http.data.BaseRequest;

class RequestCallback implements NetworkListener {

    final LoginEngine engine;
    final ResultCallback callback;

    RequestCallback(LoginEngine e, ResultCallback cb) {
        engine = e;
        callback = cb;
    }

    @Override
    public void onRequestError(BaseRequest request) {
        if (callback != null) {
            callback.onError(request.getErrorMsg());
        }
    }

    @Override
    public void onRequestDone(BaseRequest request) {
        if (callback != null) {
            callback.onResp(request.getJsonData());
        }
    }
}
