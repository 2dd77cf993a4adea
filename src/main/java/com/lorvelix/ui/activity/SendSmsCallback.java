/*
 * Callback for an SMS or call request from the validate-code screen. Success goes to
 * SmsSentRunnable and errors go to ValidateCodeSmsErrorRunnable, both on the UI thread.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class SendSmsCallback implements ResultCallback {
    final RegValidateCodeActivity activity;

    SendSmsCallback(RegValidateCodeActivity regValidateCodeActivity) {
        this.activity = regValidateCodeActivity;
    }

    public void onResp(Object o) {
        this.activity.postRunOnUiThread(new SmsSentRunnable(this));
    }

    public void onError(Object o) {
        // The error is cast here, so it must be a String.
        String msg = (String) o;
        this.activity.postRunOnUiThread(new ValidateCodeSmsErrorRunnable(this, msg));
    }

    public void onCancel() {
    }
}
