/*
 * Forwards the JSON data of an order report request to the listener: through onResp when the
 * request completes and through onError when it fails. Both outcomes carry the request's JSON
 * payload rather than a null.
 */
package com.lorvelix.group;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.network.http.data.BaseRequest;

class PayRequestCallback implements NetworkListener {
    final PayManager manager;
    final ResultCallback listener;

    PayRequestCallback(PayManager manager, ResultCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onRequestError(BaseRequest request) {
        if (listener != null) {
            listener.onError(request.getJsonData());
        }
    }

    @Override
    public void onRequestDone(BaseRequest request) {
        if (listener != null) {
            listener.onResp(request.getJsonData());
        }
    }
}
