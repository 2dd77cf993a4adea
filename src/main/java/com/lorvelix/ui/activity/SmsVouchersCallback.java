/*
 * Callback for a voucher request. It keeps the requested type so the success and error runnables,
 * posted to the UI thread, can branch on "sms_down" versus the other types.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class SmsVouchersCallback implements ResultCallback {
    final String type;
    final RegValidateCodeActivity activity;

    SmsVouchersCallback(RegValidateCodeActivity regValidateCodeActivity, String type) {
        this.activity = regValidateCodeActivity;
        this.type = type;
    }

    public void onResp(Object o) {
        this.activity.postRunOnUiThread(new SmsVouchersSuccessRunnable(this, o));
    }

    public void onError(Object o) {
        this.activity.postRunOnUiThread(new SmsVouchersErrorRunnable(this, o));
    }

    public void onCancel() {
    }
}
