package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The profile video's countdown: each second the label counts down; at 0 the recording ends.
 */
class VcrHandler extends Handler {
    final MyVCRActivity activity;

    VcrHandler(MyVCRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.recording) {
            return;
        }
        int left = msg.arg1 - 1;
        activity.countdownText.setText(String.valueOf(left));
        if (left <= 0) {
            activity.toggleRecording();
        } else {
            sendMessageDelayed(obtainMessage(0, left, 0), 1000);
        }
    }
}
