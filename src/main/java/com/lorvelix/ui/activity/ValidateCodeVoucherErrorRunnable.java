/*
 * Handles a failed code validation on the UI thread: hides the loading state, logs the error and
 * shows it.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

class ValidateCodeVoucherErrorRunnable implements Runnable {
    final Object error;
    final ValidateCodeVoucherCallback callback;

    ValidateCodeVoucherErrorRunnable(ValidateCodeVoucherCallback voucherCallback2, Object error) {
        this.callback = voucherCallback2;
        this.error = error;
    }

    public void run() {
        // The cast comes first, so an error that is not a String throws before the loading state
        // is hidden.
        String msg = (String) this.error;
        this.callback.activity.showLoading(false);
        Logger.debug(RegValidateCodeActivity.TAG, "doVouchers error msg:" + msg);
        this.callback.activity.showError(msg);
    }
}
