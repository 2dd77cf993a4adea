/*
 * Prepared callback for SimpleGLVideoPlayer.playFile: applies the optional mask bitmap to the
 * view, starts playback, then calls onReady.
 */
package com.lorvelix.utils;

import android.media.MediaPlayer;

import org.wysaid.view.SimplePlayerGLSurfaceView;

class FfmpegPreparedListener implements SimplePlayerGLSurfaceView.d_2 {
    final SimpleGLVideoPlayer videoPlayer;

    FfmpegPreparedListener(SimpleGLVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void playPrepared(MediaPlayer mp) {
        // Exceptions are logged and sent to ErrorReporter; if start throws, onReady is skipped and
        // this path calls neither onReady nor onEnd.
        try {
            if (videoPlayer.maskBitmap != null) {
                videoPlayer.videoView.setMaskBitmap(videoPlayer.maskBitmap, false);
            }
            mp.start();
            videoPlayer.listener.onReady();
        } catch (Exception e) {
            Logger.log(e);
            ErrorReporter.report("FFmpegVideoPlayer-playPrepared-exception:" + e.getMessage());
        }
    }
}
