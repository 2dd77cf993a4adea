/*
 * Completion callback set by AudioUtil.startPlayback. It posts code 2 with that playback's end
 * listener to AudioUtil's main-looper handler. There normal audio mode is restored, the player
 * released and listeners told on the UI thread.
 */
package com.lorvelix.utils;

import android.media.MediaPlayer;
import android.os.Message;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioUtil audioUtil;
    final AudioUtil.PlayEndListener listener;

    PlaybackCompletionListener(AudioUtil audioUtil, AudioUtil.PlayEndListener listener) {
        this.audioUtil = audioUtil;
        this.listener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = listener;
        audioUtil.handler.sendMessage(msg);
    }
}
