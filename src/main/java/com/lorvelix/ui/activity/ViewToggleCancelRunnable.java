/*
 * UI-thread step when a tag change is cancelled: closes the progress dialog and leaves tags and
 * tagContainer unchanged.
 */
package com.lorvelix.ui.activity;

class ViewToggleCancelRunnable implements Runnable {

    final ViewToggleResultCallback callback;

    ViewToggleCancelRunnable(ViewToggleResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
    }
}
