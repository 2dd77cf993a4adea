/*
 * Player callback for the cut screen. Besides its two video view calls, it clears any pending
 * message 0 and sends a fresh one, so only one progress-polling loop runs.
 */
package com.lorvelix.ui.activity;

import org.wysaid.view.GLVideoView;

class CutVideoPlayerListener implements GLVideoView.d_2 {
    final CutVideoActivity activity;

    CutVideoPlayerListener(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.videoView.a(true);
        activity.videoView.c();
        activity.progressHandler.removeMessages(0);
        activity.progressHandler.sendEmptyMessage(0);
    }
}
