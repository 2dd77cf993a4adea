/*
 * Adapts a network request's outcome for a LocationCache caller. A finished request passes its
 * JSON on, and a failed one still counts as success when it carries JSON with status 0.
 */
package com.lorvelix.group;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.utils.Logger;

import org.json.JSONObject;

class DispatchListener implements NetworkListener {

    final LocationCache engine;
    final ResultCallback callback;

    DispatchListener(LocationCache e, ResultCallback cb) {
        engine = e;
        callback = cb;
    }

    @Override
    public void onRequestError(BaseRequest request) {
        JSONObject resp = request.getJsonData();
        // optInt gives 0 when "status" is missing, so JSON without a status also takes the success
        // path. Anything else reaches onError with null.
        if (resp != null && resp.optInt("status") == 0) {
            if (callback != null) {
                callback.onResp(resp);
            }
        } else {
            if (callback != null) {
                callback.onError(null);
            }
        }
    }

    @Override
    public void onRequestDone(BaseRequest request) {
        JSONObject json = request.getJsonData();
        Logger.log("LocationEngine", String.valueOf(json));
        if (callback != null) {
            callback.onResp(request.getJsonData());
        }
    }
}
