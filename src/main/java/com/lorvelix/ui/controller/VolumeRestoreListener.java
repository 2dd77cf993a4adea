/*
 * Seek-complete listener for the background music that sets its volume to full on both channels
 * after the seek, unless the controller is muted.
 */
package com.lorvelix.ui.controller;

import android.media.MediaPlayer;

class VolumeRestoreListener implements MediaPlayer.OnSeekCompleteListener {
    final PasterPlayer controller;

    VolumeRestoreListener(PasterPlayer controller) {
        this.controller = controller;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        if (!controller.muted) {
            controller.backMusicPlayer.setVolume(1.0f, 1.0f);
        }
    }
}
