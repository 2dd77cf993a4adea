/*
 * When run, hides the public-state activity's progress dialog, which it reaches through the
 * callback's owner.
 */
package com.lorvelix.ui.activity;

class DismissDialogRunnable implements Runnable {

    private final PublicStateCallback callback;

    DismissDialogRunnable(PublicStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.activity.dismissProgressDialog();
    }
}
