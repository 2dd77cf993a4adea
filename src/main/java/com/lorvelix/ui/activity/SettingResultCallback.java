/*
 * Relays the outcome of a settings update to the UI thread: success, error and cancel each become
 * a Modify runnable, all three close the progress dialog, and error and cancel also show a failure
 * toast.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class SettingResultCallback implements ResultCallback {
    final SettingActivity activity;

    SettingResultCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object result) {
        activity.runOnUiThread(new ModifySuccessRunnable(this));
    }

    @Override
    public void onError(Object error) {
        activity.runOnUiThread(new ModifyErrorRunnable(this));
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(new ModifyCancelRunnable(this));
    }
}
