/*
 * One-shot info listener: on the first buffering-start event it pauses the MediaPlayer and removes
 * itself, and it returns false to report the event as not handled.
 */
package com.lorvelix.ui.controller;

import android.media.MediaPlayer;

class PlayerInfoListener implements MediaPlayer.OnInfoListener {

    final SeekCompleteListener owner;

    PlayerInfoListener(SeekCompleteListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mp.pause();
            mp.setOnInfoListener(null);
        }
        return false;
    }
}
