/*
 * Player event listener that does nothing when ready and shows the play button again when playback
 * ends, so the overlay can restart it.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.utils.SimpleGLVideoPlayer;

class VideoPlaybackListener implements SimpleGLVideoPlayer.VideoEventListener {
    final VideoPlayerActivity activity;

    VideoPlaybackListener(VideoPlayerActivity a) {
        this.activity = a;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onEnd() {
        activity.playButton.setVisibility(View.VISIBLE);
    }
}
