/*
 * Drives the player from the seek bar: dragging pauses automatic progress updates, and releasing
 * resumes them and seeks the player to the released position.
 */
package com.lorvelix.ui.activity;

import android.widget.SeekBar;

class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoPostActivity activity;

    VideoSeekBarListener(VideoPostActivity a) {
        this.activity = a;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.seekController.setAutoUpdate(true);
        activity.videoPlayer.seekTo(seekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.seekController.setAutoUpdate(false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user and programmatic changes alike, since fromUser is not checked.
        activity.updateProgress(progress);
    }
}
