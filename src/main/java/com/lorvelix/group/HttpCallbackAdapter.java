/*
 * Connects a NetworkListener to a ResultCallback. A failed request passes its error message to
 * onError, and a finished one passes its JSON data to onResp. Nothing happens when the callback is
 * null.
 */
package com.lorvelix.group;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.network.http.data.BaseRequest;

class HttpCallbackAdapter implements NetworkListener {
    final ChatBgManager owner;
    final ResultCallback callback;

    HttpCallbackAdapter(ChatBgManager shareApi, ResultCallback resultCallback) {
        this.owner = shareApi;
        this.callback = resultCallback;
    }

    @Override
    public void onRequestError(BaseRequest baseRequest) {
        if (this.callback != null) {
            this.callback.onError(baseRequest.getErrorMsg());
        }
    }

    @Override
    public void onRequestDone(BaseRequest baseRequest) {
        if (this.callback != null) {
            this.callback.onResp(baseRequest.getJsonData());
        }
    }
}
