/*
 * Registered through setPreparedListener in setVideoUri. When autoPlay is true it reports
 * onPrepared and calls the same view method as play(). With autoPlay false it only logs.
 */
package com.lorvelix.story.video;

import com.lorvelix.utils.ErrorReporter;
import com.lorvelix.utils.Logger;

import org.wysaid.view.GLVideoView;

class PreparedHandler implements GLVideoView.d_2 {
	final StoryVideoController controller;
	
	PreparedHandler(StoryVideoController controller) {
		this.controller = controller;
	}

	@Override
	public void a() {
        Logger.info(controller.TAG, "playPrepared");
        try {
        	
        	Logger.info(controller.TAG, "isAutoPlay:" + controller.autoPlay);
        	
			if(controller.autoPlay){
				Logger.info(controller.TAG, "isAutoPlay:TRUE:player.start()");
				if(controller.playbackCallback!=null)controller.playbackCallback.onPrepared();
                if(controller.videoView != null) {
                    controller.videoView.c();
                }
			}
		} catch (Exception e) {
			Logger.error(e);
			ErrorReporter.report("VideoPlayer--playPrepared---exception:"+e.getMessage());
		}
	}

}
