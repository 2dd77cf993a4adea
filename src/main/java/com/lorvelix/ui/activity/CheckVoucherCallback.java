/*
 * Receives the result of a voucher check for RegValidateCodeActivity and passes both success and
 * error to the UI thread through postRunOnUiThread, each wrapped in its own runnable; cancellation
 * does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class CheckVoucherCallback implements ResultCallback {
    final RegValidateCodeActivity activity;

    CheckVoucherCallback(RegValidateCodeActivity regValidateCodeActivity) {
        this.activity = regValidateCodeActivity;
    }

    public void onResp(Object o) {
        this.activity.postRunOnUiThread(new CheckVoucherSuccessRunnable(this));
    }

    public void onError(Object error) {
        this.activity.postRunOnUiThread(new CheckVoucherErrorRunnable(this, error));
    }

    public void onCancel() {
    }
}
