/*
 * Runs on the UI thread after a voucher check succeeds: closes the progress dialog, shows a
 * success toast and opens RegUploadContactsActivity.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

import com.lorvelix.qdapp.R;

class CheckVoucherSuccessRunnable implements Runnable {
    final CheckVoucherCallback callback;

    CheckVoucherSuccessRunnable(CheckVoucherCallback checkVoucherCallback) {
        this.callback = checkVoucherCallback;
    }

    public void run() {
        this.callback.activity.dismissProgressDialog();
        this.callback.activity.showToast(R.string.check_suc);
        Intent intent = new Intent(this.callback.activity, RegUploadContactsActivity.class);
        // The next screen gets the same number that was just checked, keyed "mobile".
        intent.putExtra("mobile", this.callback.activity.mobile);
        this.callback.activity.startActivity(intent);
    }
}
