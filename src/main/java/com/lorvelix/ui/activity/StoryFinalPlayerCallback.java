/*
 * Streaming-player callbacks for StoryFinalFragment, each of which logs and then forwards to the
 * fragment. Rendering start goes to onReady, completion to onPlayEnd, onPlayEnd to onVideoOnceEnd,
 * and errors to reloadStoryInfo. onPrepared also marks the current story as playing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.story.video.StoryVideoController;
import com.lorvelix.utils.Logger;

class StoryFinalPlayerCallback implements StoryVideoController.PlaybackCallback {
    final StoryFinalFragment fragment;

    StoryFinalPlayerCallback(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sets isOnlinePlayReady, the counterpart of the local player's isPlayReady, before notifying
     * the fragment.
     */
    @Override
    public void onPrepared() {
        Logger.debug(StoryFinalFragment.TAG, "边下边播-onPrepared");
        // With no current story only the isPlaying mark is skipped; the ready flag and
        // onVideoPrepared still run.
        if (null != fragment.currentStory) {
            fragment.currentStory.isPlaying = true;
        }
        fragment.isOnlinePlayReady = true;
        fragment.onVideoPrepared();
    }

    @Override
    public void onRenderingStart() {
        Logger.debug(StoryFinalFragment.TAG, "边下边播-onReady");
        fragment.onReady();
    }

    @Override
    public void onCompletion() {
        Logger.debug(StoryFinalFragment.TAG, "边下边播-onEnd");
        fragment.onPlayEnd();
    }

    @Override
    public void onError() {
        Logger.error(StoryFinalFragment.TAG, "边下边播-onFailed");
        fragment.reloadStoryInfo();
    }

    @Override
    public void onPlayEnd() {
        Logger.debug(StoryFinalFragment.TAG, "边下边播-onOnceEnd");
        fragment.onVideoOnceEnd();
    }
}
