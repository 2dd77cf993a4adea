/*
 * Handles a successful voucher request on the UI thread.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import org.json.JSONObject;

class SmsVouchersSuccessRunnable implements Runnable {
    final Object result;
    final SmsVouchersCallback callback;

    SmsVouchersSuccessRunnable(SmsVouchersCallback smsVouchersCallback, Object result) {
        this.callback = smsVouchersCallback;
        this.result = result;
    }

    public void run() {
        // For "sms_down" the screen only switches to the countdown, and the result is not read.
        if (this.callback.type == "sms_down") {
            this.callback.activity.countdownLayout.setVisibility(View.VISIBLE);
            this.callback.activity.resendLayout.setVisibility(View.GONE);
            this.callback.activity.startCountdown();
            return;
        }
        // Other types expect a JSONObject and pass its "sms-up" and "sms-voucher" fields to
        // showSmsUp; a null result shows nothing.
        JSONObject obj = (JSONObject) this.result;
        if (obj != null) {
            this.callback.activity.showSmsUp(obj.optString("sms-up"), obj.optString("sms-voucher"));
        }
    }
}
