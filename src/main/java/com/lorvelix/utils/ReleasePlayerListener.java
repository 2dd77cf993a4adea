/*
 * Completion callback from AudioUtil.playResource that releases that one-shot MediaPlayer once it
 * finishes; the held AudioUtil is not used.
 */
package com.lorvelix.utils;

import android.media.MediaPlayer;

class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
    final AudioUtil audioUtil;

    ReleasePlayerListener(AudioUtil audioUtil) {
        this.audioUtil = audioUtil;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
