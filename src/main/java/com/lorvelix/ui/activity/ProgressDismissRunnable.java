/*
 * Closes the web activity's progress dialog when run, unless isDestory is set, so a late run does
 * not touch a destroyed activity.
 */
package com.lorvelix.ui.activity;

class ProgressDismissRunnable implements Runnable {

    final BaseWebViewActivity activity;

    ProgressDismissRunnable(final BaseWebViewActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        if (!activity.isDestory) {
            activity.dismissProgressDialog();
        }
    }
}
