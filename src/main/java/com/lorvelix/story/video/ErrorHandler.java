/*
 * Registered through setErrorListener in setVideoUri. It logs both error codes, notifies onError
 * if a callback is set and returns true.
 */
package com.lorvelix.story.video;

import com.lorvelix.utils.Logger;

import org.wysaid.view.GLVideoView;

class ErrorHandler implements GLVideoView.b_2 {
	final StoryVideoController controller;
	
	ErrorHandler(StoryVideoController controller) {
		this.controller = controller;
	}
	
	@Override
	public boolean a(int what, int extra) {
        Logger.info(controller.TAG, "playFailed" + what + "::" + extra);
        if(controller.playbackCallback!=null)controller.playbackCallback.onError();
		return true;
	}

}
