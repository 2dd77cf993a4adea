/*
 * Releases the media player it was built with once playback completes, so each beep player frees
 * its resources after a single play.
 */
package com.lorvelix.ui.activity;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final ScanQrCodeActivity activity;
    final MediaPlayer player;

    BeepCompletionListener(final ScanQrCodeActivity activity, final MediaPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        // Uses the stored player rather than the callback argument; once released, it can't be
        // started again.
        player.release();
    }
}
