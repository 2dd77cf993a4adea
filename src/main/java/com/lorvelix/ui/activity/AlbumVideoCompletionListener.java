/*
 * Releases a MediaPlayer once playback completes. The player captured in the constructor is the
 * one released, not the mp argument.
 */
package com.lorvelix.ui.activity;

import android.media.MediaPlayer;

class AlbumVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final AddByQrcode4AlbumActivity activity;
    final MediaPlayer player;

    AlbumVideoCompletionListener(AddByQrcode4AlbumActivity activity, MediaPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.release();
    }
}
