/*
 * Handles a failed blacklist load by closing the progress dialog; no message is shown and the list
 * stays as it was.
 */
package com.lorvelix.ui.activity;

class BlacklistErrorRunnable implements Runnable {
    final BlacklistResultCallback callback;

    BlacklistErrorRunnable(BlacklistResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
    }
}
