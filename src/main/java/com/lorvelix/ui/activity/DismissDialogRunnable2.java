package com.lorvelix.ui.activity;

class DismissDialogRunnable2 implements Runnable {
    final SettingResultCallback callback;

    DismissDialogRunnable2(SettingResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // On success the progress dialog is closed with no toast.
        callback.activity.dismissProgressDialog();
    }
}
