/*
 * Same hand-off as the finish listener, but posts VideoPostDoneRunnable, which also shows a toast
 * on a negative progress.
 */
package com.lorvelix.ui.activity;

class VideoPostProgressListener implements org.wysaid.h.b_2.c_2 {
    final VideoPostActivity activity;

    VideoPostProgressListener(VideoPostActivity a) {
        this.activity = a;
    }

    @Override
    public void a(int progress) {
        activity.postRunOnUiThread(new VideoPostDoneRunnable(this, progress));
    }
}
