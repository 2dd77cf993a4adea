/*
 * Runs on the UI thread after a voucher check fails: closes the progress dialog, logs the error
 * and shows it to the user.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

class CheckVoucherErrorRunnable implements Runnable {
    final Object error;
    final CheckVoucherCallback callback;

    CheckVoucherErrorRunnable(CheckVoucherCallback checkVoucherCallback, Object error) {
        this.callback = checkVoucherCallback;
        this.error = error;
    }

    public void run() {
        this.callback.activity.dismissProgressDialog();
        // The error object must be a String, because this cast throws otherwise.
        String msg = (String) this.error;
        Logger.debug(RegValidateCodeActivity.TAG, "doVouchers error msg:" + msg);
        this.callback.activity.showError(msg);
    }
}
