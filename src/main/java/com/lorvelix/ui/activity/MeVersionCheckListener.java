/*
 * Receives the result of a version check and passes each response to MeVersionCheckRunnable on the
 * profile activity's UI thread.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class MeVersionCheckListener implements ResultCallback {
    final MeActivity activity;

    MeVersionCheckListener(MeActivity activity) {
        this.activity = activity;
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onError(Object e) {
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onResp(Object respParcel) {
        // The response may be null, which the runnable treats as up to date; errors and cancels
        // change nothing.
        this.activity.runOnUiThread(new MeVersionCheckRunnable(this, respParcel));
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onCancel() {
    }
}
