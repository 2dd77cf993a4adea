package com.lorvelix.ui.activity;

import org.wysaid.view.FilterGLSurfaceView;

/**
 * The recording has ended: its first frame is shown, with the buttons to retake or upload it.
 */
class VcrRecordEndCallback implements FilterGLSurfaceView.EndRecordingCallback {
    final MyVCRActivity activity;

    VcrRecordEndCallback(MyVCRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void endRecordingOK() {
        activity.showPreview();
    }
}
