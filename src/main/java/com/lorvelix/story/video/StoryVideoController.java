/*
 * Wraps a GLVideoView and holds the callbacks for one story video. setVideoUri passes the parsed
 * URI to the view and registers new prepared, completion, error, info and seek handlers. Those
 * handlers read this controller's package-private fields on each event, so listener and flag
 * changes made later still apply. Every view call is skipped when the view is null, and the
 * getters then return 0.
 */
package com.lorvelix.story.video;

import android.net.Uri;

import com.lorvelix.utils.Logger;

import org.wysaid.view.GLVideoView;

public class StoryVideoController {
	String TAG = "StoryVideoController";

	public interface PlaybackCallback{
		void onPrepared();
		void onCompletion();
		void onRenderingStart();
		void onPlayEnd();
		void onError();
	}

	public interface BufferingListener{
		void onBufferingChanged(boolean action);
	}
	
	public interface SeekListener {
		void onSeekComplete(int milSec);
	}

	/**
	 * CompletionHandler reads this when playback completes, so setLooping also affects a video
	 * already playing.
	 */
	boolean looping;
	PlaybackCallback playbackCallback;
    GLVideoView videoView;
	/**
	 * Defaults to true. PreparedHandler reads it when the view reports preparation, so set it
	 * before that callback arrives.
	 */
	boolean autoPlay = true;
	private String videoUri;
	BufferingListener bufferingListener;
	SeekListener seekListener;

	public StoryVideoController(GLVideoView view, boolean looping, PlaybackCallback callback) {
		this.playbackCallback = callback;
        videoView = view;
		this.looping = looping;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	/**
	 * Always returns 0. The URI is stored and parsed even when the view is null, but handlers are
	 * attached only to a non-null view.
	 */
	public int setVideoUri(String videoUri){
		this.videoUri = videoUri;
		Uri videoFile = Uri.parse(this.videoUri);
		Logger.verbose(TAG, "play:" + videoUri);
		Logger.info(TAG, "setVideoUri");

        if(videoView != null) {
            videoView.setParams(videoFile, 0);
            videoView.setPreparedListener(new PreparedHandler(this));
            videoView.setCompletionListener(new CompletionHandler(this));
            videoView.setErrorListener(new ErrorHandler(this));
            videoView.setInfoListener(new InfoHandler(this));
            videoView.setSeekCompletionListener(new SeekCompleteHandler(this));
        }
		return 0;
	}

    public void release() {
        if(videoView != null) videoView.a();
    }

	public void stop() {
        if(videoView != null) videoView.f();
	}

	public void pause() {
        if(videoView != null) videoView.d();
	}

	public void play(){
        if(videoView != null) videoView.c();
	}

	public int getCurrentPosition(){
        return videoView == null ? 0 : videoView.getCurrentPosition();
	}

	public void seekTo(int milSec){
        if(videoView != null) videoView.a(milSec);
	}

	public int getDuration(){
        return videoView == null ? 0 : videoView.getDuration();
	}

	public void setLooping(boolean loop) {
		this.looping = loop;
	}
	
	public void clearVideo(){
        if(videoView != null) videoView.a(null);
	}
	
	public void setBufferingListener(BufferingListener listener){
		this.bufferingListener = listener;
	}

	public void setSeekListener(SeekListener seekListener) {
		this.seekListener = seekListener;
	}

    /**
     * Queues the clear through the view's queueEvent instead of calling glClear on the caller's
     * thread.
     */
    public void clearFrame() {
        if(videoView != null) {
            videoView.queueEvent(new ClearFrameTask(this));
        }
    }
}
