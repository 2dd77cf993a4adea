/*
 * Player callback that, besides calling videoView.c, passes startTime to videoView.a and restarts
 * the polling loop by clearing and then resending message 0.
 */
package com.lorvelix.ui.activity;

import org.wysaid.view.GLVideoView;

class CutVideoSeekListener implements GLVideoView.a_2 {
    final CutVideoActivity activity;

    CutVideoSeekListener(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.videoView.c();
        activity.videoView.a(activity.startTime);
        activity.progressHandler.removeMessages(0);
        activity.progressHandler.sendEmptyMessage(0);
    }
}
