/*
 * Bridges a request's completion to a ResultCallback. A finished request delivers its JSON data
 * through onResp, and a failed one delivers its error message through onError. Both are dropped
 * when the listener is null.
 */
package com.lorvelix.group;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.network.http.data.BaseRequest;

class RequestDoneAdapter implements NetworkListener{
    final UserInfoRequester owner;
    final ResultCallback listener;

    RequestDoneAdapter(UserInfoRequester owner, ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onRequestError(BaseRequest request) {
        if(listener!=null){
            listener.onError(request.getErrorMsg());
        }
    }

    @Override
    public void onRequestDone(BaseRequest request) {
        if(listener!=null){
            listener.onResp(request.getJsonData());
        }
    }
}
