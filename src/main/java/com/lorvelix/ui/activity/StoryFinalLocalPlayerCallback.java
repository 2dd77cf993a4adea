package com.lorvelix.ui.activity;

import com.lorvelix.story.video.StoryVideoController;
import com.lorvelix.utils.Logger;

/**
 * Callbacks for playing the downloaded file. They mirror the streaming ones but set
 * isPlayReady, and they log the time taken since startTime to reach the first frame.
 */
class StoryFinalLocalPlayerCallback implements StoryVideoController.PlaybackCallback {
    final StoryFinalFragment fragment;

    StoryFinalLocalPlayerCallback(StoryFinalFragment fragment1) {
        super();
        fragment = fragment1;
    }

    @Override
    public void onPrepared() {
        Logger.debug(StoryFinalFragment.TAG, "本地播放-onPrepared");
        fragment.isPlayReady = true;
        fragment.onVideoPrepared();
    }

    @Override
    public void onRenderingStart() {
        long cur = System.currentTimeMillis();
        Logger.debug(StoryFinalFragment.TAG, "time:" + (cur - fragment.startTime));
        Logger.debug(StoryFinalFragment.TAG, "本地播放-onReady");
        fragment.onReady();
    }

    @Override
    public void onCompletion() {
        Logger.debug(StoryFinalFragment.TAG, "本地播放-onEnd");
        fragment.onPlayEnd();
    }

    /**
     * As with streaming, a playback error reloads the story info.
     */
    @Override
    public void onError() {
        Logger.error(StoryFinalFragment.TAG, "本地播放-onFailed");
        fragment.reloadStoryInfo();
    }

    @Override
    public void onPlayEnd() {
        Logger.debug(StoryFinalFragment.TAG, "本地播放-onOnceEnd");
        fragment.onVideoOnceEnd();
    }
}
