/*
 * Links the mobiles request to registration: a reply's jid starts register, and an error is logged
 * and passed to RegisterErrorRunnable on the UI thread.
 */
package com.lorvelix.ui.activity;

import org.json.JSONObject;

import com.lorvelix.utils.Logger;
import com.lorvelix.callback.ResultCallback;

class RegisterMobilesCallback implements ResultCallback {
    final NewRegisterAcitivty activity;

    RegisterMobilesCallback(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object rep) {
        // The reply must be a JSONObject; a missing jid reaches register as the empty string that
        // optString returns.
        JSONObject obj = (JSONObject) rep;
        // The reply's jid and the stored smsCode go to register, with the activity as context.
        this.activity.register(this.activity, obj.optString("jid"), this.activity.smsCode);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Object data) {
        // Error data must be a String for this cast.
        String msg = (String) data;
        Logger.error(this.activity.TAG, "doMobiles error:" + msg);
        this.activity.runOnUiThread(new RegisterErrorRunnable(this, msg));
    }
}
