/*
 * Once the background-music player is prepared, sets it to full volume unless the owning
 * PasterPlayer is muted, then runs the owner's onMainPlayerPrepared step.
 */
package com.lorvelix.ui.controller;

import android.media.MediaPlayer;

class BackMusicPreparedListener implements MediaPlayer.OnPreparedListener {
    final PasterPlayer owner;

    BackMusicPreparedListener(PasterPlayer pasterPlayer) {
        this.owner = pasterPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (!this.owner.muted) {
            this.owner.backMusicPlayer.setVolume(1.0f, 1.0f);
        }
        this.owner.onMainPlayerPrepared();
    }
}
