/*
 * One-shot seek-complete listener that unregisters itself from the player first and then starts
 * playback through the controller.
 */
package com.lorvelix.ui.controller;

import android.media.MediaPlayer;

class SeekDoneListener implements MediaPlayer.OnSeekCompleteListener {
    final PasterPlayer controller;

    SeekDoneListener(PasterPlayer controller) {
        this.controller = controller;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        mediaPlayer.setOnSeekCompleteListener(null);
        controller.play();
    }
}
