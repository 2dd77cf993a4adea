package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.utils.VideoPlayer;

/**
 * The video being played: when it ends, its first frame and the play icon come back.
 */
class VcrPreviewCallback implements VideoPlayer.VideoEventListener {
    final MyVCRActivity activity;

    VcrPreviewCallback(MyVCRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd() {
        activity.playing = false;
        activity.playIcon.setVisibility(View.VISIBLE);
        activity.previewImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReady() {
        activity.previewImage.setVisibility(View.GONE);
    }
}
