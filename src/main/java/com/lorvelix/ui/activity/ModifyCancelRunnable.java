/*
 * Cancel outcome of a settings update: closes the progress dialog and shows the same failure toast
 * that ModifyErrorRunnable uses.
 */
package com.lorvelix.ui.activity;

class ModifyCancelRunnable implements Runnable {
    final SettingResultCallback callback;

    ModifyCancelRunnable(SettingResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        callback.activity.showToast("修改失败，请检查网络状况");
    }
}
