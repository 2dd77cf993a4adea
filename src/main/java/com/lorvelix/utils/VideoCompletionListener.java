/*
 * Completion callback for SimpleGLVideoPlayer.playPath: when looping it restarts the same
 * MediaPlayer, otherwise it calls the listener onEnd. Playback failures also end in onEnd. A null
 * player or listener is skipped rather than dereferenced.
 */
package com.lorvelix.utils;

import android.media.MediaPlayer;

import org.wysaid.view.SimplePlayerGLSurfaceView;

class VideoCompletionListener implements SimplePlayerGLSurfaceView.b_2 {
    final SimpleGLVideoPlayer videoPlayer;

    VideoCompletionListener(SimpleGLVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void playComplete(MediaPlayer mp) {
        if (videoPlayer.loop) {
            if ( null != mp ) {
                mp.start();
            }
        } else {
            if (null != videoPlayer.listener) { //如果不判空，会有空指针异常
                videoPlayer.listener.onEnd();
            }
        }
    }

    @Override
    public boolean playFailed(MediaPlayer mp, int what, int extra) {
        if (null != videoPlayer.listener) { //如果不判空，会有空指针异常
            videoPlayer.listener.onEnd();
        }
        return false;
    }
}
