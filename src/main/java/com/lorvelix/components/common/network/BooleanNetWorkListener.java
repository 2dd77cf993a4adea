/*
 * Turns a request's JSON reply into a NetCallback<Boolean, String> result. onSuccess(true) fires
 * only when "ret" equals "succ", and every other reply goes to onFailed with the server message or
 * "response null".
 */
package com.lorvelix.components.common.network;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.data.BaseRequest;

import org.json.JSONObject;

/**
 * 返回值只有true or false的监听callback
 */
public class BooleanNetWorkListener implements NetworkListener {

    private NetCallback<Boolean, String> mCallback;

    public BooleanNetWorkListener(NetCallback<Boolean, String> callback) {
        mCallback = callback;
    }

    @Override
    public void onRequestError(BaseRequest request) {
        if (mCallback != null) {
            // Assumes a non-null request here, unlike onRequestDone.
            mCallback.onFailed(request.getErrorMsg());
        }
    }

    @Override
    public void onRequestDone(BaseRequest request) {
        if (request != null && request.getResponseData() != null) {
            JSONObject jsonObject = request.getJsonData();
            // A reply without a "ret" key is reported the same way as having no response at all.
            if (jsonObject != null && jsonObject.has("ret")) {
                if (jsonObject.optString("ret").equals("succ")) {
                    if (mCallback != null) {
                        mCallback.onSuccess(true);
                    }
                } else {
                    if (mCallback != null) {
                        // org.json's optString gives an empty string when "message" is absent.
                        mCallback.onFailed(jsonObject.optString("message"));
                    }
                }
            } else {
                if (mCallback != null) {
                    mCallback.onFailed("response null");
                }
            }

        } else {
            if (mCallback != null) {
                mCallback.onFailed("response null");
            }
        }

    }

    /**
     * A cancelled request reports nothing to the callback.
     */
    public void onRequestCancel(BaseRequest baseRequest) {
    }

}
