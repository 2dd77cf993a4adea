/*
 * Queued by SimpleGLVideoPlayer.stop to run on the view's GL thread: stops the view's MediaPlayer
 * if one exists, without releasing it, then clears the color buffer.
 */
package com.lorvelix.utils;

import android.media.MediaPlayer;
import android.opengl.GLES20;

class VideoStopTask implements Runnable {
    final SimpleGLVideoPlayer videoPlayer;

    VideoStopTask(SimpleGLVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void run() {
        MediaPlayer mp = videoPlayer.videoView.getPlayer();
        if (null != mp) {
            mp.stop();
        }
        // glClear needs the GL context current on this thread, which the queued event provides.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
