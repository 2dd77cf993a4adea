/*
 * Routes the outcome of a password change back to SettingAlterPwdActivity: each of the three
 * ResultCallback outcomes is wrapped in its own runnable and run through the activity's
 * runOnUiThread.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class AlterPwdResultCallback implements ResultCallback {
    final SettingAlterPwdActivity activity;

    AlterPwdResultCallback(SettingAlterPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object result) {
        activity.runOnUiThread(new PwdValidateSuccessRunnable(this));
    }

    @Override
    public void onError(Object error) {
        activity.runOnUiThread(new PwdValidateErrorRunnable(this, error));
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(new PwdValidateCancelRunnable(this));
    }
}
