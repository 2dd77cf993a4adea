/*
 * Hides the loading view and starts the preview when progress is zero or more; a negative value
 * only hides loading, with no message.
 */
package com.lorvelix.ui.activity;

class VideoPostFinishRunnable implements Runnable {
    final int progress;
    final VideoPostFinishListener owner;

    VideoPostFinishRunnable(VideoPostFinishListener l, int progress) {
        this.owner = l;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.activity.hideLoading();
        if (progress >= 0) {
            owner.activity.startPreview();
        }
    }
}
