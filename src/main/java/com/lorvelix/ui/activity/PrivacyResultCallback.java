/*
 * Receives the outcome of a privacy update and runs its handling through runOnUiThread. Success
 * only hides the progress dialog. Error and cancel also show a failure toast.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class PrivacyResultCallback implements ResultCallback {

    final PrivacySelectActivity activity;

    PrivacyResultCallback(PrivacySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object obj) {
        activity.runOnUiThread(new PrivacyDismissProgressRunnable(this));
    }

    @Override
    public void onError(Object e) {
        activity.runOnUiThread(new ErrorToastRunnable(this));
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(new CancelToastRunnable(this));
    }
}
