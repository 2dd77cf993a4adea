/*
 * Tracks whether the result video has played to its end; ResultVideoPreparedListener reads this
 * flag to choose between replaying and first-time frame analysis.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.media.MediaPlayer;

import org.wysaid.view.SimplePlayerGLSurfaceView;

class ResultVideoCompletionListener implements SimplePlayerGLSurfaceView.b_2 {
    final ResultVideoLoadRunnable parent;

    ResultVideoCompletionListener(ResultVideoLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void playComplete(MediaPlayer player) {
        if (!this.parent.parent.activity.isVideoFinished)
            this.parent.parent.activity.isVideoFinished = true;
    }

    @Override
    public boolean playFailed(MediaPlayer player, int what, int extra) {
        // On a playback failure the player is released, the flag is cleared and false is returned.
        if (player != null)
            player.release();
        this.parent.parent.activity.isVideoFinished = false;
        return false;
    }
}
