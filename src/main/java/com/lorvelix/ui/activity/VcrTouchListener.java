/*
 * Drives hold-to-record on the record button. Press starts recording and posts the first tick to
 * VcrHandler. Each tick arg1 counts down: 10 gives 9 after one second and 0 after ten seconds,
 * when the handler stops the recording.
 */
package com.lorvelix.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * The record button records while it is held: down starts the recording and its countdown (10 s),
 * up ends it.
 */
class VcrTouchListener implements View.OnTouchListener {
    final MyVCRActivity activity;

    VcrTouchListener(MyVCRActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A second down while recording is ignored, so only one countdown runs.
                if (!activity.recording) {
                    activity.toggleRecording();
                    activity.handler.sendMessageDelayed(activity.handler.obtainMessage(0, 10, 0), 1000);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // If the countdown already ended the recording, recording is false and release
                // changes nothing.
                if (activity.recording) {
                    // Pending ticks are removed first, so a late tick cannot toggle recording a
                    // second time.
                    activity.handler.removeMessages(0);
                    activity.toggleRecording();
                }
                break;
        }
        // Returning true consumes the down, so the view goes on to receive the matching up or
        // cancel.
        return true;
    }
}
