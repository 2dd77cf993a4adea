/*
 * Info callback attached by AudioUtil.startRecordingWithProgress for one recording path.
 */
package com.lorvelix.utils;

import android.media.MediaRecorder;
import android.os.Message;

class RecordInfoListener implements MediaRecorder.OnInfoListener {
    final AudioUtil audioUtil;
    final String path;

    RecordInfoListener(AudioUtil audioUtil, String path) {
        this.audioUtil = audioUtil;
        this.path = path;
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        // maximum recording duration reached
        if (what == 800) {
            // On the duration cap the counter task stops and 8113 carries the elapsed seconds and
            // the file path to onDone. The recorder is not stopped here; a later 8113 from
            // stopRecording finds the listener already cleared.
            if (audioUtil.durationTask != null) {
                audioUtil.durationTask.cancel();
            }
            Message msg = Message.obtain();
            msg.what = 8113;
            msg.arg1 = audioUtil.seconds;
            msg.obj = path;
            audioUtil.handler.sendMessage(msg);
            audioUtil.recording = false;

        }
        Logger.log("AudioUtil", "Info " + what);
    }
}
