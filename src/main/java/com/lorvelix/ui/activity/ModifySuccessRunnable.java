/*
 * Success outcome of a settings update: only the progress dialog closes; no toast or view refresh
 * happens here.
 */
package com.lorvelix.ui.activity;

class ModifySuccessRunnable implements Runnable {
    final SettingResultCallback callback;

    ModifySuccessRunnable(SettingResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
    }
}
