/*
 * Registered through setCompletionListener in StoryVideoController.setVideoUri. It reports
 * onPlayEnd, then either calls the same view method as play() when looping, or reports
 * onCompletion.
 */
package com.lorvelix.story.video;

import com.lorvelix.utils.Logger;

import org.wysaid.view.GLVideoView;

class CompletionHandler implements GLVideoView.a_2 {
	final StoryVideoController controller;
	
	CompletionHandler(StoryVideoController controller) {
		this.controller = controller;
	}

    @Override
    public void a() {
        Logger.info(controller.TAG, "playComplete");
        if(controller.playbackCallback!=null)
            controller.playbackCallback.onPlayEnd();
        if (controller.looping) {
            if(controller.videoView != null) controller.videoView.c();
        } else {
            if(controller.playbackCallback != null) controller.playbackCallback.onCompletion();
        }
    }

}
