/*
 * Posted to the UI thread when a report request is cancelled; it only dismisses the fragment's
 * progress dialog.
 */
package com.lorvelix.ui.activity;

class StoryReportCancelRunnable implements Runnable {
    final StoryReportResultCallback callback;

    StoryReportCancelRunnable(StoryReportResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.listener.fragment.dismissProgressDialog();
    }
}
