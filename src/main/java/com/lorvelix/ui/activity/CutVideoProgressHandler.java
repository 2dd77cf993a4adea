/*
 * Polling loop for the progress bar. While videoView.e() is true, each message maps the time since
 * startTime onto 0-100 and reposts itself after 50 ms; otherwise the loop stops until message 0 is
 * sent again.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

class CutVideoProgressHandler extends Handler {
    final CutVideoActivity activity;

    CutVideoProgressHandler(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.videoView.e()) {
            activity.currentTime = activity.videoView.getCurrentPosition() - activity.startTime;
            if (activity.currentTime <= activity.clipDuration) {
                // For example, 6000 into a 15000 clip gives a bar value of 40.
                activity.progressBar.setProgress((int) ((float) activity.currentTime / activity.clipDuration * 100));
            } else {
                activity.videoView.a(activity.startTime);
                activity.progressBar.setProgress(0);
            }
            activity.progressHandler.sendEmptyMessageDelayed(0, 50);
        }
    }
}
