/*
 * Runs AudioUtil's playback and recording callbacks on the main looper. AudioUtil, its timer tasks
 * and its MediaPlayer/MediaRecorder listeners post Messages whose what code picks the action, so
 * listener callbacks reach the UI thread rather than timer or media threads. Code 1 plays the path
 * in obj, 2 ends playback, and 8112, 8113 and 8114 deliver recording progress, completion and
 * error.
 */
package com.lorvelix.utils;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AudioMessageHandler extends Handler {
    final AudioUtil audioUtil;

    AudioMessageHandler(AudioUtil audioUtil, Looper mainLooper) {
        super(mainLooper);
        this.audioUtil = audioUtil;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger.log("Audio", "msg what >>> " + msg.what);
        switch (msg.what) {
            case 1:
                String path = (String) msg.obj;
                audioUtil.playFile(path);
                break;
            case 2:
                // Normal mode is restored before stopping, because startPlayback may have switched
                // to communication mode for the earpiece.
                audioUtil.setAudioMode(AudioManager.MODE_NORMAL);
                audioUtil.stopPlayback();
                // msg.obj is the listener captured when playback started, or null.
                if (msg.obj != null) {
                    ((AudioUtil.PlayEndListener) msg.obj).onEnd();
                }
                if (audioUtil.endListener != null) {
                    audioUtil.endListener = null;
                }
                break;
            case 8112:
                if (audioUtil.recordListener != null) {
                    audioUtil.recordListener.onInfo((int) msg.obj);
                }
                break;
            case 8113:
                if (audioUtil.recordListener != null) {
                    audioUtil.recordListener.onDone(msg.arg1, (String) msg.obj);
                    // Completion and error both clear the listener, so only one of them is
                    // delivered per recording and later 8112 messages are dropped.
                    audioUtil.recordListener = null;
                }
                break;
            case 8114:
                if (audioUtil.recordListener != null) {
                    audioUtil.recordListener.onError(msg.arg1);
                    audioUtil.recordListener = null;
                }
                break;
        }
    }
}
