package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.utils.Logger;

/**
 * Result handler for the "send SMS verification code" request that appears in the bind-phone
 * flow. On success, kicks off the SMS countdown timer; on failure, surfaces a readable alert.
 */
class BindSmsCallback implements ResultCallback {
    final BindPhoneNumberActivity activity;

    BindSmsCallback(BindPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object resp) {
        // The toast and the timer touch views, so they are posted to the UI thread.
        activity.runOnUiThread(new SmsCountdownStarter(this));
    }

    @Override
    public void onError(Object error) {
        String errorMsg = error.toString();
        Logger.error(activity.TAG, "发送短信失败：" + errorMsg);
        activity.runOnUiThread(new BindErrorAlertRunnable(this, errorMsg));
    }

    /**
     * Cancelling shows no toast and starts no countdown.
     */
    @Override
    public void onCancel() {
    }
}
