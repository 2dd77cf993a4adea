/*
 * Runs on the UI thread after the code is validated: hides the loading state and opens
 * RegUploadContactsActivity with the same number under "mobile", leaving the current screen open.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

class VoucherSuccessRunnable implements Runnable {
    final ValidateCodeVoucherCallback callback;

    VoucherSuccessRunnable(ValidateCodeVoucherCallback voucherCallback2) {
        this.callback = voucherCallback2;
    }

    public void run() {
        this.callback.activity.showLoading(false);
        Intent intent = new Intent(this.callback.activity, RegUploadContactsActivity.class);
        intent.putExtra("mobile", this.callback.activity.mobile);
        this.callback.activity.startActivity(intent);
    }
}
