/*
 * Handles the nickname check result: success calls submitNick directly with the held value,
 * without a UI-thread post, while error and cancel post runnables that close the progress dialog.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class NickUpdateCallback implements ResultCallback {

    final EditNickActivity activity;
    final String value;

    NickUpdateCallback(EditNickActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onResp(Object result) {
        activity.submitNick(value);
    }

    @Override
    public void onError(Object errMsg) {
        activity.runOnUiThread(new NickErrorRunnable(this));
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(new NickCancelRunnable(this));
    }
}
