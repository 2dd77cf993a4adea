/*
 * Starts a prepared media player right away and passes its duration, in milliseconds, to the
 * activity's refreshSeekBar.
 */
package com.lorvelix.ui.activity;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final MVCameraActivity activity;

    VideoPreparedListener(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        int duration = mp.getDuration();
        activity.refreshSeekBar(duration);
    }
}
