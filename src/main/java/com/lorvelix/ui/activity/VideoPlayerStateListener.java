/*
 * Ties the story video controller's playback callbacks to the post screen's seek controller.
 * Preparation sets the duration, progress listener and zero progress, then enables seeking; the
 * first rendered frame starts automatic progress updates; an error disables seeking; the end of
 * playback stops updates and resets to zero; one finished loop only logs.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.story.video.StoryVideoController;
import com.lorvelix.utils.Logger;

class VideoPlayerStateListener implements StoryVideoController.PlaybackCallback {
    final VideoPostActivity activity;

    VideoPlayerStateListener(VideoPostActivity a) {
        this.activity = a;
    }

    public void onReady() {
        Logger.debug(VideoPostActivity.TAG, "onReady=== >>");
        activity.seekController.setAutoUpdate(true);
    }

    @Override
    public void onPrepared() {
        Logger.debug(VideoPostActivity.TAG, "onPrepared=== >>");
        activity.videoPlayer.getDuration();
        activity.seekController.setDuration(activity.videoPlayer.getDuration());
        activity.seekController.setListener(activity.progressListener);
        activity.updateProgress(0);
        activity.seekController.setEnabled(true);
    }

    public void onFailed() {
        Logger.debug(VideoPostActivity.TAG, "onFailed=== >>");
        activity.seekController.setEnabled(false);
    }

    public void onEnd() {
        Logger.debug(VideoPostActivity.TAG, "onEnd=== >>");
        activity.seekController.setAutoUpdate(false);
        activity.seekController.setProgress(0);
    }

    public void onOnceEnd() {
        Logger.debug(VideoPostActivity.TAG, "onOnceEnd=== >>");
    }

    // The controller's callback names for the same moments: first frame, failure, end, one loop.
    @Override
    public void onRenderingStart() {
        onReady();
    }

    @Override
    public void onError() {
        onFailed();
    }

    @Override
    public void onPlayEnd() {
        onEnd();
    }

    @Override
    public void onCompletion() {
        onOnceEnd();
    }
}
