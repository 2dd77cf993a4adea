/*
 * Holds the requested living-at value until the update result arrives, then runs the success or
 * failure runnable on the UI thread; a cancel runs neither, so the progress dialog is not closed
 * here.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class LivingAtResultCallback implements ResultCallback {

    final EditInfoListActivity activity;
    final String value;

    LivingAtResultCallback(EditInfoListActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onResp(Object result) {
        activity.runOnUiThread(new LivingAtSuccessRunnable(this));
    }

    @Override
    public void onError(Object errMsg) {
        activity.runOnUiThread(new LivingAtFailRunnable(this));
    }

    @Override
    public void onCancel() {

    }
}
