/*
 * Keeps the story video in step with the schedule player: play-state changes start or pause
 * storyVideo, and each tick copies the video's current position into schedulePlayer's progress.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.controller.SchedulePlayerController;
import com.lorvelix.utils.Logger;

class VideoPostPlayerListener implements SchedulePlayerController.PlayerCallback {

    final VideoPostActivity activity;

    VideoPostPlayerListener(final VideoPostActivity a) {
        this.activity = a;
    }

    @Override
    public void onPlayingChanged(boolean play) {
        // Play-state changes are ignored until playerHolder reports ready.
        if (activity.playerHolder.isReady()) {
            if (play) {
                activity.storyVideo.play();
            }
            else {
                activity.storyVideo.pause();
            }
            Logger.debug(VideoPostActivity.TAG, "onPlay=== >>" + play);
        }
    }

    @Override
    public void onTick() {
        // Ticks do nothing when playerHolder is null or not ready.
        if (activity.playerHolder == null || !activity.playerHolder.isReady()) {
            return;
        }

        // Any exception from reading or setting the position is printed and that tick is skipped.
        try {
            int pos = activity.storyVideo.getCurrentPosition();
            activity.schedulePlayer.setProgress(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
