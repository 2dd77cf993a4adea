/*
 * Error outcome of a settings update: closes the progress dialog, then shows a fixed failure toast
 * that mentions the network.
 */
package com.lorvelix.ui.activity;

class ModifyErrorRunnable implements Runnable {
    final SettingResultCallback callback;

    ModifyErrorRunnable(SettingResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        callback.activity.showToast("修改失败，请检查网络状况");
    }
}
