/*
 * Waits for the nickname save result: success runs NickResultRunnable, which returns the value and
 * finishes, and error runs NickResultFailRunnable, both on the UI thread; a cancel does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class NickResultCallback implements ResultCallback {

    final EditNickActivity activity;
    final String value;

    NickResultCallback(EditNickActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onResp(Object result) {
        activity.runOnUiThread(new NickResultRunnable(this));
    }

    @Override
    public void onError(Object errMsg) {
        activity.runOnUiThread(new NickResultFailRunnable(this));
    }

    @Override
    public void onCancel() {

    }
}
