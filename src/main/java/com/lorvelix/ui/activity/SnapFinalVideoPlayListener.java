/*
 * Relays VideoPlayer events to SnapFinalActivity. Ready goes to onVideoReady and end goes to
 * onVideoEnd. Failure calls onVideoEnd and then onLoadFailed with code 11, which tells it apart
 * from the timeout's code 10. onPrepared does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.utils.VideoPlayer;
import com.lorvelix.utils.Logger;

class SnapFinalVideoPlayListener implements VideoPlayer.OnVideoPlayListener {
    final SnapFinalActivity activity;

    SnapFinalVideoPlayListener(SnapFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onReady() {
        Logger.debug(SnapFinalActivity.TAG, "playVideo-onReady");
        activity.onVideoReady();
    }

    @Override
    public void onEnd() {
        Logger.debug(SnapFinalActivity.TAG, "playVideo-onEnd");
        activity.onVideoEnd();
    }

    @Override
    public void onFailed() {
        Logger.debug(SnapFinalActivity.TAG, "playVideo-onFailed");
        if (activity.videoPlayer != null) {
        }
        activity.onVideoEnd();
        activity.onLoadFailed(11);
    }
}
