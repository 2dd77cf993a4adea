package com.lorvelix.utils;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;

import org.wysaid.view.VideoPlayerGLSurfaceView;

/**
 * Plays a recorded video on a VideoPlayerGLSurfaceView, optionally looping and with a mask bitmap
 * (the watermark). Readiness and end are reported through VideoEventListener.
 */
public class VideoPlayer {

    public interface VideoEventListener {

        // when video playback is complete
        void onEnd();

        // when video player fully prepared
        void onReady();
    }

    VideoEventListener listener;
    VideoPlayerGLSurfaceView videoView;
    boolean loop;
    Bitmap maskBitmap;

    public VideoPlayer(VideoPlayerGLSurfaceView videoView, boolean loop, Bitmap maskBitmap, VideoEventListener listener) {
        this.listener = listener;
        this.videoView = videoView;
        this.loop = loop;
        this.maskBitmap = maskBitmap;
    }

    /**
     * Plays the file at the full path. A missing file calls onEnd at once and returns -1.
     */
    public int play(String filePath) {
        if (!FileUtils.isFileExist(filePath)) {
            listener.onEnd();
            return -1;
        }
        videoView.setVideoUri(Uri.parse("file://" + filePath), new VideoPlayerGLSurfaceView.c_2() {
            @Override
            public void a(MediaPlayer player) {
                player.setLooping(loop);
                player.start();
                listener.onReady();
            }
        }, new VideoPlayerGLSurfaceView.b_2() {
            @Override
            public void a(MediaPlayer player) {
                listener.onEnd();
            }

            @Override
            public boolean a(MediaPlayer player, int what, int extra) {
                listener.onEnd();
                return true;
            }
        });
        return 0;
    }

    public void stop() {
        // stops the player on the GL thread
        if (null != videoView) {
            videoView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    videoView.release();
                }
            });
        }
    }
}
