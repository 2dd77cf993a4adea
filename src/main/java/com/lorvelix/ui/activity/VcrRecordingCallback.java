package com.lorvelix.ui.activity;

import org.wysaid.view.FilterGLSurfaceView;

/**
 * A recording was ended from outside the screen's button: the screen leaves the recording state and
 * shows what was recorded.
 */
class VcrRecordingCallback implements FilterGLSurfaceView.EndRecordingCallback {
    final MyVCRActivity activity;

    VcrRecordingCallback(MyVCRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void endRecordingOK() {
        activity.recording = false;
        activity.showPreview();
    }
}
