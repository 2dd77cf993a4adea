/*
 * Receives the logout request result; only success acts, posting LogoutRunnable to the activity's
 * UI thread, while error and cancel are ignored and leave the screen unchanged.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class LogoutResultCallback implements ResultCallback {
    final SettingActivity activity;

    LogoutResultCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Object error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResp(Object result) {
        activity.runOnUiThread(new LogoutRunnable(this));
    }
}
