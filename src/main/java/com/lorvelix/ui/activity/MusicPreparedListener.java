/*
 * Takes over the story video's MediaPlayer once the overlay reports it prepared, and stores it on
 * the activity.
 */
package com.lorvelix.ui.activity;

import android.media.MediaPlayer;

import com.lorvelix.utils.Logger;

class MusicPreparedListener implements org.wysaid.j.e.b_2 {
    final CameraCreateListener parent;

    MusicPreparedListener(CameraCreateListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(MediaPlayer mediaPlayer) {
        Logger.log("UGCCameraFragment", "mExtraRender---->playPrepared");
        parent.activity.videoMediaPlayer = mediaPlayer;
        // Playback starts muted with audioPending set, so MediaInfoListener pauses the player and
        // restores its volume at the first rendered frame. The duration, in milliseconds, is kept
        // in videoDuration.
        parent.activity.videoMediaPlayer.start();
        parent.activity.videoMediaPlayer.setVolume(0, 0);
        parent.activity.audioPending = true;
        parent.activity.videoMediaPlayer.setOnErrorListener(new MediaErrorListener(this));
        parent.activity.videoMediaPlayer.setOnInfoListener(new MediaInfoListener(this));
        parent.activity.videoDuration = parent.activity.videoMediaPlayer.getDuration();
    }
}
