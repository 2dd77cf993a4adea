/*
 * Seek listener handed to the post screen's player in onCreate; it keeps that screen in activity.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.story.video.StoryVideoController;

class VideoPostSeekListener implements StoryVideoController.SeekListener {

    final VideoPostActivity activity;

    VideoPostSeekListener(final VideoPostActivity a) {
        this.activity = a;
    }

    @Override
    public void onSeekComplete(int position) {

    }
}
