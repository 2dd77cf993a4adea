/*
 * Runs after a privacy update is cancelled: it hides the progress dialog and then shows a
 * network-failure toast.
 */
package com.lorvelix.ui.activity;

class CancelToastRunnable implements Runnable {

    private final PrivacyResultCallback callback;

    CancelToastRunnable(PrivacyResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        callback.activity.showToast("修改失败，请检查网络状况");
    }
}
