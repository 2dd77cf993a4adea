package com.lorvelix.ui.activity;

import com.lorvelix.components.common.utils.VideoPlayer;
import com.lorvelix.utils.Logger;

/**
 * The video story's player: its first frame starts the story's display and progress, its end
 * moves on, and a failure shows the load-failed notice.
 */
class VideoPlayCallback implements VideoPlayer.OnVideoPlayListener {
    final StoryFinalActivity activity;

    VideoPlayCallback(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        activity.onVideoPlayStarted();
    }

    @Override
    public void onPrepared() {
        Logger.d(StoryFinalActivity.TAG, "video prepared");
        activity.playingVideo = true;
    }

    @Override
    public void onEnd() {
        activity.onPlayEnd();
    }

    @Override
    public void onFailed() {
        activity.onLoadFailed(false);
    }
}
