/*
 * Shows the outcome of a failed mobile upload on the UI thread.
 */
package com.lorvelix.ui.activity;

class DoMobilesErrorRunnable implements Runnable {
    final String error;
    final DoMobilesCallback callback;

    DoMobilesErrorRunnable(DoMobilesCallback doMobilesCallback, String error) {
        this.callback = doMobilesCallback;
        this.error = error;
    }

    public void run() {
        // An "auth_expire" error shows a toast and closes the screen. Any other message goes to
        // showUploadError, and the screen stays open.
        if ("auth_expire".equals(this.error)) {
            this.callback.activity.showToast("此次注册已经过期，请重新进行注册");
            this.callback.activity.finish();
            return;
        }
        this.callback.activity.showUploadError(this.error);
    }
}
