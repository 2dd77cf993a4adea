package com.lorvelix.components.facetest.ui.activity;

import android.net.Uri;

/**
 * Loads the recorded file into the player view with the prepare and completion handlers.
 */
class FaceMasterShowResultActivity$20$1 implements Runnable {
    final FaceMasterShowResultActivity$20 parent;

    FaceMasterShowResultActivity$20$1(FaceMasterShowResultActivity$20 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.mVideoView.setVideoUri(Uri.parse("file://" + this.parent.activity.mVideoPath), new FaceMasterShowResultActivity$20$1$1(this), new FaceMasterShowResultActivity$20$1$2(this));
    }
}
