/*
 * Turns the raw HTTP outcome of a mass-status request into ResultCallback calls. A response body
 * that parses to a JSON object goes to onResp. A null request, an unparsable body or a transport
 * error all become onError(null).
 */
package com.lorvelix.group;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.utils.JsonUtil;
import com.lorvelix.utils.Logger;

import org.json.JSONObject;

class MassRequestCallback implements NetworkListener {
    final MassMessageManager manager;
    final ResultCallback listener;

    MassRequestCallback(MassMessageManager manager, ResultCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onRequestDone(BaseRequest request) {
        if (request != null) {
            JSONObject jsonObject = JsonUtil.parseObject(request.getResponseData());
            if (jsonObject != null) {
                // The whole reply is logged under the tag "WLTest" before it is passed on.
                Logger.log("WLTest", jsonObject.toString());
                if (listener != null) {
                    listener.onResp(jsonObject);
                }
            } else {
                if (listener != null) {
                    listener.onError(null);
                }
            }
        } else {
            if (listener != null) {
                listener.onError(null);
            }
        }
    }

    @Override
    public void onRequestError(BaseRequest request) {
        if (listener != null) {
            listener.onError(null);
        }
    }
}
