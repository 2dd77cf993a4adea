/*
 * Handles a failed voucher request on the UI thread.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

class SmsVouchersErrorRunnable implements Runnable {
    final Object error;
    final SmsVouchersCallback callback;

    SmsVouchersErrorRunnable(SmsVouchersCallback smsVouchersCallback, Object error) {
        this.callback = smsVouchersCallback;
        this.error = error;
    }

    public void run() {
        String msg = (String) this.error;
        Logger.debug(RegValidateCodeActivity.TAG, "doSmsVouchers error msg:" + msg);
        // A "limited_mobile" error on an "sms_down" request falls back to an "sms_up" request for
        // the same number. Because the retry is typed "sms_up", it does not fall back again, and
        // any other error is shown.
        if ("limited_mobile".equals(msg) && this.callback.type == "sms_down") {
            this.callback.activity.requestSmsVoucher(this.callback.activity.mobile, "sms_up");
        } else {
            this.callback.activity.showError(msg);
        }
    }
}
