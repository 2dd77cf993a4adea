package com.lorvelix.ui.activity;

import android.view.View;

/**
 * Retake: the recording is dropped and the camera comes back, at the intensity chosen.
 */
class VcrPlayClickListener implements View.OnClickListener {
    final MyVCRActivity activity;

    VcrPlayClickListener(MyVCRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetRecorder(false);
    }
}
