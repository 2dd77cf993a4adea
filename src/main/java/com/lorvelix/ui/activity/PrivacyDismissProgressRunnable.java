/*
 * Hides the privacy activity's progress dialog when run; it is posted after a successful privacy
 * update.
 */
package com.lorvelix.ui.activity;

class PrivacyDismissProgressRunnable implements Runnable {

    private final PrivacyResultCallback callback;

    PrivacyDismissProgressRunnable(PrivacyResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
    }
}
