/*
 * Toggles recording from one button based on the activity's state. If recording, it stops. If
 * paused, it resumes. Otherwise a new recording starts with startRecording(true). The recording
 * flag is checked first, so it takes priority if both flags are set.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RecordButtonClickListener implements View.OnClickListener {
    final MVCameraActivity activity;

    RecordButtonClickListener(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.recording) {
            activity.stopRecording();
        } else {
            if (activity.paused) {
                activity.resumeRecording();
            } else {
                activity.startRecording(true);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
