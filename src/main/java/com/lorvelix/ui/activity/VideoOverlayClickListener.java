/*
 * Tapping the overlay hides the play button and asks the activity to start playback if ready;
 * VideoPlaybackListener shows the button again when the video ends.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class VideoOverlayClickListener implements View.OnClickListener {
    final VideoPlayerActivity activity;

    VideoOverlayClickListener(VideoPlayerActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.playButton.setVisibility(View.GONE);
        activity.startPlayerIfReady();
        NBSEventTraceEngine.onClickEventExit();
    }
}
