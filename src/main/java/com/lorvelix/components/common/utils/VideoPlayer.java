/*
 * Drives video playback in a SimplePlayerGLSurfaceView and reports progress through
 * OnVideoPlayListener and OnVideoBufferListener. startPlaying hands the view a parsed URI and
 * three callbacks: two prepared handlers that start the player when isAutoPlay is set, and an info
 * handler that turns rendering and buffering events into onReady and onBuffer. The later control
 * methods fetch the MediaPlayer from the view on each call and do nothing while the view or its
 * player is null.
 */
package com.lorvelix.components.common.utils;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.lorvelix.utils.ErrorReporter;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;

import org.wysaid.view.SimplePlayerGLSurfaceView;

public class VideoPlayer {
    String TAG = "VideoPlayer";
    /**
     * Static, so it is computed once when the class loads and is shared by every instance.
     */
    private static String mStrVideoCachePath = FileUtils.getPath(3);//qd的 video 缓散目录
    private SimplePlayerGLSurfaceView mPlayView;
    private String mPath;
    boolean mIsLooping;
    /**
     * Read inside the prepared callbacks when they fire, not when startPlaying runs, so a later
     * setIsAutoPlay call can still take effect.
     */
    boolean isAutoPlay = true;


    public void setIsAutoPlay(boolean val){
        isAutoPlay = val ;
    }


    public interface OnVideoPlayListener {
        void onReady();

        void onPrepared();

        void onEnd();

        void onFailed();

    }

    public interface OnVideoBufferListener {
        void onBuffer(boolean val);
    }

    OnVideoPlayListener mOnPlayListener;

    /**
     * This class has no setter for it, so it stays null unless assigned from the same package;
     * while it is null, buffering events are dropped.
     */
    OnVideoBufferListener mOnVideoBufferListener;


    public VideoPlayer(SimplePlayerGLSurfaceView view, boolean isLooping, OnVideoPlayListener onPlayListener) {
        this.mOnPlayListener = onPlayListener;
        this.mPlayView = view;
        this.mIsLooping = isLooping;
    }

    /**
     * Always returns 0. With a null view it only records the path and logs.
     */
    public int startPlaying(String playPath) {
        this.mPath = playPath;
        Uri uri = Uri.parse(mPath);
        Log.e("MediaProxy", "play:" + mPath);

        Logger.log(TAG, "setVideoUri");
        Logger.log(TAG, "mPlayView:" + mPlayView);

        if (mPlayView != null) {
            Logger.log(TAG, "Go on:0");

            mPlayView.setVideoUri(uri, new SimplePlayerGLSurfaceView.d_2() {
                @Override
                public void playPrepared(MediaPlayer mp) {
                    Logger.log(TAG, "playPrepared");
                    Logger.log("MediaProxy", "playPrepared");
                    if (mp != null) {
                        try {
                            Logger.log(TAG, "isAutoPlay:" + isAutoPlay);
                            // In this handler onPrepared goes out before start, and nothing at all
                            // happens when isAutoPlay is false.
                            if (isAutoPlay) {
                                Logger.log(TAG, "isAutoPlay:TRUE:player.start()");
                                if (mOnPlayListener != null) {
                                    mOnPlayListener.onPrepared();
                                }
                                mp.start();
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                            ErrorReporter.report("VideoPlayer--playPrepared---exception:" + e.getMessage());
                        }
                    }
                }
            }, new SimplePlayerGLSurfaceView.d_2() {
                @Override
                public void playPrepared(MediaPlayer player) {
                    Logger.log(TAG, "prepared callback");
                    Logger.log("MediaProxy", "prepared");
                    if (player != null) {
                        Logger.log(TAG, "isAutoPlay:" + isAutoPlay);
                        // The isPlaying check keeps the player from being started a second time if
                        // it is already running.
                        if (isAutoPlay && !player.isPlaying()) {
                            Logger.log(TAG, "isAutoPlay:TRUE:player.start()");
                            player.start();
                        }

                        // Unlike the first handler, this one sends onPrepared even when isAutoPlay
                        // is false, so listeners hear about readiness whether or not playback
                        // began.
                        if (mOnPlayListener != null) {
                            //ok 可以开始播放了。
                            mOnPlayListener.onPrepared();
                        }
                        // The completion listener is attached only in this handler, so onEnd and
                        // looping depend on this callback running.
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // onEnd fires on every completion, including the ones just before
                                // a loop restart.
                                if(mOnPlayListener!=null){
                                    mOnPlayListener.onEnd();
                                }
                                if (mp != null) {
                                    if (mIsLooping) {
                                        // With isLooping true, rewinding to 0 and starting again
                                        // replays the video indefinitely.
                                        mp.seekTo(0);
                                        mp.start();
                                    }
                                }
                            }
                        });
                    }
                }
            }, new SimplePlayerGLSurfaceView.c_2() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {

                    Log.d(TAG, String.format("MediaPlayer onInfo : (%d, %d)", what, extra));

                    switch (what) {
                        // onReady comes from the first rendered frame, not from preparation.
                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            if (mOnPlayListener != null) {
                                //ok 可以真正开始播放了。
                                mOnPlayListener.onReady();
                            }
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            if (mOnVideoBufferListener != null) {
                                mOnVideoBufferListener.onBuffer(true);
                            }
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            if (mOnVideoBufferListener != null) {
                                mOnVideoBufferListener.onBuffer(false);
                            }
                            break;
                    }
                    return false;
                }
            });
            Logger.log(TAG, "Go on:1");
        }
        return 0;
    }

    /**
     * After MediaPlayer.stop the player cannot simply be started again; it has to be prepared
     * first.
     */
    public void stop() {
        if (mPlayView != null) {
            MediaPlayer player = mPlayView.getPlayer();
            if (player != null) {
                player.stop();
            }
        }
    }

    /**
     * Where the video is, in milliseconds; 0 before the view has a player.
     */
    public int getCurProgress() {
        MediaPlayer player = mPlayView != null ? mPlayView.getPlayer() : null;
        return player != null ? player.getCurrentPosition() : 0;
    }

    /**
     * The video's length in milliseconds; 0 before the view has a player.
     */
    public int getDuration() {
        MediaPlayer player = mPlayView != null ? mPlayView.getPlayer() : null;
        return player != null ? player.getDuration() : 0;
    }

    /**
     * msec goes unchanged to MediaPlayer.seekTo, and the call is dropped while the view has no
     * player.
     */
    public void seekTo(int msec) {
        MediaPlayer player = mPlayView != null ? mPlayView.getPlayer() : null;
        if (player != null) {
            player.seekTo(msec);
        }
    }

    /**
     * The view's b() is called before its onPause; both are skipped when the view is null.
     */
    public void onPause() {
        if (mPlayView != null) {
            mPlayView.b();
            mPlayView.onPause();
        }
    }

    public void onResume() {
        if (mPlayView != null) {
            mPlayView.onResume();
        }
    }
}
