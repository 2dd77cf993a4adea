/*
 * Wraps a video surface view so that callers can play a file with optional looping, or load a file
 * from the video cache without starting it. startPlaying registers a prepared callback that
 * notifies the listener and then starts playback, and a completion callback that either restarts
 * the player or reports the end. Each call to startPlaying or playFirstFrame overwrites mPath.
 * onPause and onResume forward the host lifecycle to the view.
 */
package com.lorvelix.components.tv.utils;

import android.media.MediaPlayer;
import android.net.Uri;

import com.lorvelix.utils.FileUtils;

import org.wysaid.view.VideoPlayerGLSurfaceView;

public class TvVideoPlayer {
    /**
     * Holds the location given to the most recent startPlaying or playFirstFrame call.
     */
    private String mPath;
    VideoPlayerGLSurfaceView mPlayView;
    /**
     * When true, the completion callback restarts playback instead of reporting onEnd, so onEnd
     * never fires for a looping player.
     */
    boolean mIsLooping;

    /**
     * Computed once when the class is initialised and shared by every instance; playFirstFrame
     * uses it to resolve bare file names.
     */
    private static String mStrVideoCachePath = FileUtils.getVideoCachePath(3);

    /**
     * May be null; both callbacks check for null before using it.
     */
    OnVideoPlayListener mOnPlayListener;

    public TvVideoPlayer(VideoPlayerGLSurfaceView view, boolean isLooping,
                         OnVideoPlayListener onPlayListener) {
        mOnPlayListener = onPlayListener;
        mPlayView = view;
        mIsLooping = isLooping;
    }

    public int startPlaying(String filePath) {
        mPath = filePath;
        Uri uri = Uri.parse(mPath);
        mPlayView.setVideoUri(uri,
                new VideoPlayerGLSurfaceView.PlayPreparedCallback() {
                    @Override
                    public void playPrepared(MediaPlayer mp) {
                        if (mOnPlayListener != null) {
                            // The listener is told before mp.start() runs, so onReady can prepare
                            // the UI before the first frame plays.
                            mOnPlayListener.onReady();
                        }
                        mp.start();
                    }
                },
                new VideoPlayerGLSurfaceView.PlayCompletionCallback() {
                    @Override
                    public void playComplete(MediaPlayer mp) {
                        if (mIsLooping) {
                            mp.start();
                        } else {
                            if (mOnPlayListener != null) {
                                mOnPlayListener.onEnd();
                            }
                        }
                    }
                });

        return 0;
    }

    public void playFirstFrame(String fileName) {
        mPath = fileName;
        if (!mPath.startsWith(mStrVideoCachePath)) {
            mPath = mStrVideoCachePath + "/" + mPath;
        }
        Uri uri = Uri.parse("file://" + mPath);
        // Both callbacks are empty, so this method never calls start and never notifies the
        // listener.
        mPlayView.setVideoUri(uri,
                new VideoPlayerGLSurfaceView.PlayPreparedCallback() {
                    @Override
                    public void playPrepared(MediaPlayer mp) {

                    }
                }, new VideoPlayerGLSurfaceView.PlayCompletionCallback() {

                    @Override
                    public void playComplete(MediaPlayer mp) {

                    }
                });
    }

    /**
     * The release is queued on the view before the view itself is paused.
     */
    public void onPause() {
        mPlayView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mPlayView.release();
            }
        });
        mPlayView.onPause();
    }

    public void onResume() {
        mPlayView.onResume();
    }

    public interface OnVideoPlayListener {
        public void onReady();

        public void onEnd();
    }
}
