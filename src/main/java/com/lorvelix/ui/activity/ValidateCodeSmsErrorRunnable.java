/*
 * Handles an error from SendSmsCallback on the UI thread.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

class ValidateCodeSmsErrorRunnable implements Runnable {
    final String error;
    final SendSmsCallback callback;

    ValidateCodeSmsErrorRunnable(SendSmsCallback sendSmsCallback, String error) {
        this.callback = sendSmsCallback;
        this.error = error;
    }

    public void run() {
        Logger.debug(RegValidateCodeActivity.TAG, "doSmsVouchers error msg:" + this.error);
        // "limited_mobile" falls back to an "sms_up" voucher request for the same number; any
        // other message goes to showError.
        if ("limited_mobile".equals(this.error)) {
            this.callback.activity.requestSmsVoucher(this.callback.activity.mobile, "sms_up");
        } else {
            this.callback.activity.showError(this.error);
        }
    }
}
