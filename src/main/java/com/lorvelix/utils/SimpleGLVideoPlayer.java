/*
 * Plays local video files in a SimplePlayerGLSurfaceView, optionally looping and with a mask
 * bitmap. The listener, view, loop flag and mask are package-visible so the prepared and
 * completion callbacks can read them. playFile takes an exact path and uses the Ffmpeg listener
 * pair. playPath resolves relative names against the video directory and uses the Video listener
 * pair, which skip null listeners and players. A missing file calls onEnd at once instead of
 * starting playback.
 */
package com.lorvelix.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import org.wysaid.view.SimplePlayerGLSurfaceView;

public class SimpleGLVideoPlayer {

    // 定义外部回调接口
    public interface VideoEventListener {

        // when video playback is complete
        void onEnd();

        // when video player fully prepared
        void onReady();
    }

    VideoEventListener listener;
    /**
     * Evaluated once when the class loads and shared by all instances.
     */
    private static String videoRoot = FileUtils.getDirectory(3);

    SimplePlayerGLSurfaceView videoView;
    boolean loop;
    Bitmap maskBitmap;
    private String path;

    public SimpleGLVideoPlayer(SimplePlayerGLSurfaceView videoView, boolean loop, Bitmap maskBitmap, VideoEventListener listener) {
        this.listener = listener;
        this.videoView = videoView;
        this.loop = loop;
        this.maskBitmap = maskBitmap;
    }

    public int playFile(String filePath) {
        if (!FileUtils.isFileExist(filePath)) {
            listener.onEnd();
            return -1;
        }
        Uri uri = Uri.parse("file://" + filePath);
        videoView.setVideoUri(uri, new FfmpegPreparedListener(this), new FfmpegCompletionListener(this));
        return 0;
    }

    /**
     * Example: "a.mp4" missing as given is retried as videoRoot + "/a.mp4"; if that is missing
     * too, onEnd fires and 0 is returned, the same value as success, whereas playFile returns -1.
     */
    public int playPath(String path) {
        this.path = path;
        if (!FileUtils.isFileExist(this.path)) { //如果文件不存在，则先判断播放路径是否是videoRoot的地址
            if (!this.path.startsWith(videoRoot)) {
                this.path = videoRoot + "/" + this.path;
            }
            if (!FileUtils.isFileExist(this.path)) { // 如果还是文件不存在
                listener.onEnd();
                return 0;
            }
        }

        Uri uri = Uri.parse("file://" + this.path);
        videoView.setVideoUri(uri, new VideoPreparedListener(this), new VideoCompletionListener(this));
        return 0;
    }

    public void pause() {
        if (null != videoView) {
            videoView.b();
            videoView.onPause();
        }
    }

    public void resume() {
        videoView.onResume();
    }

    public void stop() {
        // stops the player on the GL thread
        if (null != videoView) {
            videoView.queueEvent(new VideoStopTask(this));
        }
    }
}
