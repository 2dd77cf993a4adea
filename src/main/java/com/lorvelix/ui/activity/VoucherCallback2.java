package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class VoucherCallback2 implements ResultCallback {
    final RegValidateCodeActivity activity;

    VoucherCallback2(RegValidateCodeActivity regValidateCodeActivity) {
        this.activity = regValidateCodeActivity;
    }

    /**
     * Results go to the UI thread. The error object is passed on uncast for VoucherErrorRunnable2
     * to handle.
     */
    public void onResp(Object o) {
        this.activity.postRunOnUiThread(new VoucherSuccessRunnable(this));
    }

    public void onError(Object o) {
        this.activity.postRunOnUiThread(new VoucherErrorRunnable2(this, o));
    }

    public void onCancel() {
    }
}
