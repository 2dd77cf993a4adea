/*
 * Loads the local video file at the activity's video path into its video view, reached through the
 * parent listener, with prepared and completion listeners built from this runnable.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.net.Uri;

class ResultVideoLoadRunnable implements Runnable {
    final ResultVideoCreateListener parent;

    ResultVideoLoadRunnable(ResultVideoCreateListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.mVideoView.setVideoUri(Uri.parse("file://" + this.parent.activity.mVideoPath), new ResultVideoPreparedListener(this), new ResultVideoCompletionListener(this));
    }
}
