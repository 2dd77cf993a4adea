/*
 * Result of the final voucher step in registration. Success saves the profile and account through
 * RegEngine and finishes registration. Failure logs the error and posts a VoucherErrorRunnable to
 * the UI thread. Cancel does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.group.RegEngine;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.utils.Logger;

class VoucherCallback implements ResultCallback{
    final NewRegisterAcitivty activity;

    VoucherCallback(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object data) {
        // The profile is saved before the account credentials, and both are saved before
        // onRegisterFinished runs.
        RegEngine.getInstance().saveUserProfile(activity.jid, activity.nickname, null, activity.avatarPath);
        RegEngine.getInstance().saveRegAccount(activity.mobile, activity.password, activity.countryCode,activity.token);
        activity.onRegisterFinished();
    }

    @Override
    public void onError(Object data) {
        // The error payload is cast to String, so callers must pass a String or null here.
        String error = (String) data;
        Logger.d(activity.TAG, "doFinallyVoucherFail:" + error);
        activity.postRunOnUiThread(new VoucherErrorRunnable(this, error));
    }

    @Override
    public void onCancel() {

    }
}
