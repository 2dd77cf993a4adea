/*
 * Runs on the UI thread after saving user info fails, and tries again by calling saveUserInfo on
 * the upload activity.
 */
package com.lorvelix.ui.activity;

class RetryUploadRunnable implements Runnable {
    final UploadSuccessCallback callback;

    RetryUploadRunnable(UploadSuccessCallback uploadSuccessCallback) {
        this.callback = uploadSuccessCallback;
    }

    public void run() {
        this.callback.activity.saveUserInfo();
    }
}
