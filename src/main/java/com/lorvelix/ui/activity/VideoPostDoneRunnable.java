/*
 * UI step after the post render: hides the loading view, then starts the preview on a progress of
 * zero or more, or shows a retry toast on a negative one.
 */
package com.lorvelix.ui.activity;

class VideoPostDoneRunnable implements Runnable {
    final int progress;
    final VideoPostProgressListener owner;

    VideoPostDoneRunnable(VideoPostProgressListener l, int progress) {
        this.owner = l;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.activity.hideLoading();
        if (progress >= 0) {
            owner.activity.startPreview();
        } else {
            owner.activity.showToast("合成视频失败，请重新尝试");
        }
    }
}
