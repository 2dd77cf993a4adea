/*
 * Receives an int progress from the render library and posts a VideoPostFinishRunnable carrying it
 * to the UI thread.
 */
package com.lorvelix.ui.activity;

class VideoPostFinishListener implements org.wysaid.h.b_2.c_2 {
    final VideoPostActivity activity;

    VideoPostFinishListener(VideoPostActivity a) {
        this.activity = a;
    }

    @Override
    public void a(int progress) {
        activity.postRunOnUiThread(new VideoPostFinishRunnable(this, progress));
    }
}
