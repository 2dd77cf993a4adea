/*
 * Receives the result of a register call. Success saves the activity's phoneNumber as login_acc
 * and submits the user info. An error calls register again with the values kept in this callback,
 * and cancel does nothing.
 */
package com.lorvelix.ui.activity;

import android.content.Context;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.callback.ResultCallback;

class RegisterCallback implements ResultCallback {
    final NewRegisterAcitivty activity;
    final Context context;
    final String phone;
    final String smsCode;

    RegisterCallback(NewRegisterAcitivty activity, Context context, String phone, String smsCode) {
        this.activity = activity;
        this.context = context;
        this.phone = phone;
        this.smsCode = smsCode;
    }

    @Override
    public void onResp(Object xmppInfo) {
        // The saved account is the activity's phoneNumber, not the phone field kept in this
        // callback.
        PreferenceManager.getInstance().putString("login_acc", this.activity.phoneNumber);
        this.activity.submitUserInfo();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Object data) {
        // Errors call register again with the same context, phone and smsCode, twice at most;
        // the third error ends the registration with the network error tip.
        if (this.activity.loginRetries < 2) {
            this.activity.loginRetries++;
            this.activity.register(this.context, this.phone, this.smsCode);
            return;
        }
        // The counter resets before the error is reported, so a later attempt gets two retries
        // again. For example, errors at counts 0 and 1 retry, and the error at count 2 resets the
        // count and reports.
        this.activity.loginRetries = 0;
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onRegisterError();
            }
        });
    }
}
