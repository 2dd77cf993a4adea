/*
 * Registered through setInfoListener in setVideoUri. It logs every MediaPlayer info code and maps
 * three of them to controller callbacks; other codes only log.
 */
package com.lorvelix.story.video;

import android.media.MediaPlayer;
import android.util.Log;

import org.wysaid.view.GLVideoView;

class InfoHandler implements GLVideoView.c_2 {
	final StoryVideoController controller;
	
	InfoHandler(StoryVideoController controller) {
		this.controller = controller;
	}
	
	@Override
	public void a(int what, int extra) {
        Log.d(controller.TAG, String.format("MediaPlayer onInfo : (%d, %d)", what, extra));
        // Buffering start and end become onBufferingChanged(true) and onBufferingChanged(false),
        // and rendering start goes to onRenderingStart. Each call is skipped when its listener is
        // null.
        switch (what) {
	        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
	            if (controller.bufferingListener != null) {
	                controller.bufferingListener.onBufferingChanged(true);
	            }
	            break;
	        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
	            if (controller.bufferingListener != null) {
	                controller.bufferingListener.onBufferingChanged(false);
	            }
	            break;
	        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
	           if(controller.playbackCallback != null) controller.playbackCallback.onRenderingStart();
	        	break;
        }
	}
}
