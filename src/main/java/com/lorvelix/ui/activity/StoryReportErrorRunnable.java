/*
 * Posted to the UI thread when a report request fails; it only dismisses the fragment's progress
 * dialog.
 */
package com.lorvelix.ui.activity;

class StoryReportErrorRunnable implements Runnable {
    final StoryReportResultCallback callback;

    StoryReportErrorRunnable(StoryReportResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.listener.fragment.dismissProgressDialog();
    }
}
