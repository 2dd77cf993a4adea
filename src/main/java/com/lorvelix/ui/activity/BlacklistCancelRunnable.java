/*
 * Handles a cancelled blacklist load on the UI thread: shows the current blacklist size as toast
 * text, then closes the progress dialog.
 */
package com.lorvelix.ui.activity;

class BlacklistCancelRunnable implements Runnable {
    final BlacklistResultCallback callback;

    BlacklistCancelRunnable(BlacklistResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToast(callback.activity.blackList.size() + "");
        callback.activity.dismissProgressDialog();
    }
}
