/*
 * Completion callback for SimpleGLVideoPlayer.playFile: when looping it restarts the same
 * MediaPlayer; otherwise, and on any playback failure, it calls the player's listener onEnd.
 */
package com.lorvelix.utils;

import android.media.MediaPlayer;

import org.wysaid.view.SimplePlayerGLSurfaceView;

class FfmpegCompletionListener implements SimplePlayerGLSurfaceView.b_2 {
    final SimpleGLVideoPlayer videoPlayer;

    FfmpegCompletionListener(SimpleGLVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void playComplete(MediaPlayer mp) {
        if (videoPlayer.loop) {
            mp.start();
        } else {
            videoPlayer.listener.onEnd();
        }
    }

    @Override
    public boolean playFailed(MediaPlayer mp, int what, int extra) {
        videoPlayer.listener.onEnd();
        return false;
    }
}
