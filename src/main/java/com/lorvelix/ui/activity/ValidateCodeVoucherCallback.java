package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class ValidateCodeVoucherCallback implements ResultCallback {
    final RegValidateCodeActivity activity;

    ValidateCodeVoucherCallback(RegValidateCodeActivity regValidateCodeActivity) {
        this.activity = regValidateCodeActivity;
    }

    /**
     * Results go to the UI thread. The error object is passed on uncast for ValidateCodeVoucherErrorRunnable
     * to handle.
     */
    public void onResp(Object o) {
        this.activity.postRunOnUiThread(new VoucherSuccessRunnable(this));
    }

    public void onError(Object o) {
        this.activity.postRunOnUiThread(new ValidateCodeVoucherErrorRunnable(this, o));
    }

    public void onCancel() {
    }
}
