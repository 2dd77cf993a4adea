package com.lorvelix.ui.activity;

import com.lorvelix.story.video.StoryVideoController;

class VideoPostProgressListener2 implements StoryVideoController.SeekListener {

    final VideoPostActivity activity;

    VideoPostProgressListener2(final VideoPostActivity a) {
        this.activity = a;
    }

    @Override
    public void onSeekComplete(int position) {

    }
}
