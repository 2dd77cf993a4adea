/*
 * Relays the reply of the dispatch request sent by loginCurrentUser. It logs the reply and passes
 * on only its "cv" object, and any error reaches the caller as -100.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.utils.Logger;

import org.json.JSONObject;

class CvCallback implements ResultCallback {

    final LoginEngine engine;
    final ResultCallback callback;

    CvCallback(LoginEngine e, ResultCallback cb) {
        engine = e;
        callback = cb;
    }

    @Override
    public void onResp(Object result) {
        JSONObject json = (JSONObject) result;
        Logger.log("LoginEngine", json.toString());
        // Yields null when "cv" is missing or is not an object, and that null is still passed on.
        JSONObject cv = json.optJSONObject("cv");
        if (callback != null) {
            callback.onResp(cv);
        }
    }

    @Override
    public void onError(Object err) {
        Logger.log("LoginEngine", err.toString());
        if (callback != null) {
            callback.onError(-100);
        }
    }

    @Override
    public void onCancel() {
    }
}
