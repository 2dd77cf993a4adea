package com.lorvelix.ui.activity;

/**
 * Success path that only dismisses the progress dialog, with no toast.
 */
class DismissProgressRunnable2 implements Runnable {

    private final PrivacyResultCallback callback;

    DismissProgressRunnable2(PrivacyResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
    }
}
