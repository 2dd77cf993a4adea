/*
 * Login callback for the overseas screen that posts the success and error outcomes to the UI
 * thread as runnables.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class OverseasLoginCallback implements ResultCallback {
    final OverseasLoginClickListener clickListener;

    OverseasLoginCallback(OverseasLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResp(Object o) {
        clickListener.activity.runOnUiThread(new OverseasLoginSuccessRunnable(this));
    }

    @Override
    public void onError(Object o) {
        clickListener.activity.runOnUiThread(new OverseasLoginErrorRunnable(this, o));
    }

    @Override
    public void onCancel() {
        // Unlike the other two paths, this calls showLoading directly on the callback's thread
        // rather than through runOnUiThread.
        clickListener.activity.showLoading(false);
    }
}
