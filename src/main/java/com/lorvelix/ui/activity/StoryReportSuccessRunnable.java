package com.lorvelix.ui.activity;

/**
 * Success on the UI thread: closes progress, shows a toast and, when the reported story is still
 * current, advances.
 */
class StoryReportSuccessRunnable implements Runnable {
    final StoryReportResultCallback callback;

    StoryReportSuccessRunnable(StoryReportResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.listener.fragment.dismissProgressDialog();
        this.callback.listener.fragment.showToast("举报成功");
        // skip the reported story if it is still the one on screen
        if (this.callback.info.equals(this.callback.listener.fragment.currentStory)) {
            this.callback.listener.fragment.next();
        }
    }
}
