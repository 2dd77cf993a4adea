/*
 * UI-thread step when the nickname check is cancelled: closes the progress dialog, then calls
 * onNickRejected.
 */
package com.lorvelix.ui.activity;

class NickCancelRunnable implements Runnable {

    final NickUpdateCallback callback;

    NickCancelRunnable(NickUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        callback.activity.onNickRejected();
    }
}
