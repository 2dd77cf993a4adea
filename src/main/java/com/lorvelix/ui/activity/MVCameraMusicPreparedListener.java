/*
 * Set on the player by MusicPrepareTask. When preparation completes, it turns looping on and
 * stores the track length in milliseconds as musicDuration, acting on the activity's mediaPlayer
 * field rather than on the player argument.
 */
package com.lorvelix.ui.activity;

import android.media.MediaPlayer;

/**
 * 播放器准备完成后循环播放并记录时长, 用于 MVCameraActivity
 */
class MVCameraMusicPreparedListener implements MediaPlayer.OnPreparedListener {

    final MusicPrepareTask parent;

    MVCameraMusicPreparedListener(MusicPrepareTask parent) {
        this.parent = parent;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        this.parent.activity.mediaPlayer.setLooping(true);
        this.parent.activity.musicDuration = this.parent.activity.mediaPlayer.getDuration();
    }
}
