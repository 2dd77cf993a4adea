/*
 * Shows save progress in the activity's progress dialog as a whole percentage.
 */
package com.lorvelix.ui.activity;

class VideoSaveProgressRunnable implements Runnable {
    final float progress;
    final VideoProgressCallback callback;

    VideoSaveProgressRunnable(VideoProgressCallback callback, float progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The fraction is truncated and capped: 0.456 shows 45%, 1.02 shows 100%.
        int res = (int) (progress * 100);
        if (res > 100) {
            res = 100;
        }
        callback.task.activity.updateProgressDialog("保存中..." + res + "%");
    }
}
