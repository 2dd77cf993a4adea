/*
 * Receives the result of requesting a verification SMS. It holds the phone and password that were
 * submitted, hands UI work to runnables on the UI thread, and ignores cancel.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.group.RegEngine;
import com.lorvelix.callback.ResultCallback;

class SmsSendCallback implements ResultCallback {

    final RegMobileAndPwdActivity activity;
    final String phone;
    final String password;

    SmsSendCallback(RegMobileAndPwdActivity activity, String phone, String password){
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onResp(Object obj) {
        // The account is stored with both the activity's current phoneNumber and pwd fields and
        // the values captured when the request was made.
        RegEngine.getInstance().saveRegAccount(activity.phoneNumber, activity.pwd,phone, password);
        activity.runOnUiThread(new SmsSuccessRunnable(this));
    }

    @Override
    public void onError(Object err) {
        activity.runOnUiThread(new SmsErrorRunnable(this, err));
    }

    @Override
    public void onCancel() {
    }
}
