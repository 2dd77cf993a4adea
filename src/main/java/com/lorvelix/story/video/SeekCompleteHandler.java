/*
 * Registered through setSeekCompletionListener in setVideoUri. It passes the reported millisecond
 * value to the SeekListener when one is set.
 */
package com.lorvelix.story.video;

import org.wysaid.view.GLVideoView;

class SeekCompleteHandler implements GLVideoView.e {
	final StoryVideoController controller;

	SeekCompleteHandler(StoryVideoController controller) {
		this.controller = controller;
	}

	@Override
	public void a(int milSec) {
		if(controller.seekListener != null) {
			controller.seekListener.onSeekComplete(milSec);
		}
	}
}
