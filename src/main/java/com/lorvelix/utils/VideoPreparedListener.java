/*
 * Prepared callback for SimpleGLVideoPlayer.playPath: applies the optional mask bitmap, starts the
 * player, then calls the listener onReady; a null player or listener is skipped.
 */
package com.lorvelix.utils;

import android.media.MediaPlayer;

import org.wysaid.view.SimplePlayerGLSurfaceView;

class VideoPreparedListener implements SimplePlayerGLSurfaceView.d_2 {
    final SimpleGLVideoPlayer videoPlayer;

    VideoPreparedListener(SimpleGLVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void playPrepared(MediaPlayer mp) {
        if (videoPlayer.maskBitmap != null) {
            videoPlayer.videoView.setMaskBitmap(videoPlayer.maskBitmap, false);
        }
        if ( null != mp ) {
            mp.start();
        }
        if (null != videoPlayer.listener) { //如果不判空，会有空指针异常
            videoPlayer.listener.onReady();
        }
    }
}
