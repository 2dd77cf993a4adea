/*
 * Receives playback events from the header's StoryVideoController and logs each one. Only the
 * start of rendering changes the screen: it hides the loading view and the left slot's thumbnail.
 * onResume shows that thumbnail again until rendering starts once more. Errors, completion and the
 * other events are only logged.
 */
package com.lorvelix.story.ui.adapter;

import com.lorvelix.story.video.StoryVideoController;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.utils.Logger;

class VideoPlayerCallback implements StoryVideoController.PlaybackCallback {
    final StoryHomeHotAdapter adapter;
    final StoryHomeHotAdapter.HeaderViewHolder holder;

    VideoPlayerCallback(StoryHomeHotAdapter hotAdapter, StoryHomeHotAdapter.HeaderViewHolder headerViewHolder) {
        adapter = hotAdapter;
        holder = headerViewHolder;
    }

    @Override
    public void onPrepared() {
        Logger.debug(adapter.tag , "本地播放-onPrepared");
    }

    @Override
    public void onRenderingStart() {
        Logger.debug(adapter.tag , "本地播放-onReady");
        ViewVisibilityUtils.setInvisible(holder.loadingView);
        ViewVisibilityUtils.setInvisible(holder.leftImage);
    }

    @Override
    public void onCompletion() {
        Logger.debug(adapter.tag , "本地播放-onEnd");
    }

    @Override
    public void onError() {
        Logger.error(adapter.tag , "本地播放-onFailed");
    }

    @Override
    public void onPlayEnd() {
        Logger.debug(adapter.tag , "本地播放-onOnceEnd");
    }
}
