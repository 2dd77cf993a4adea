/*
 * Releases the MediaPlayer stored at construction once playback completes. The mp argument is not
 * used, and a released player cannot be started again.
 */
package com.lorvelix.ui.activity;

import android.media.MediaPlayer;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final ImagePagerActivity activity;
    final MediaPlayer player;

    MediaCompletionListener(ImagePagerActivity imagePagerActivity, MediaPlayer mediaPlayer) {
        this.activity = imagePagerActivity;
        this.player = mediaPlayer;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mp) {
        this.player.release();
    }
}
