/*
 * Wraps the finish or cancel callback. When the view reports the recording ended, it sets state to
 * Edle first so the wrapped callback sees the controller idle. It then runs the wrapped callback
 * and posts a ResetPreviewTask.
 */
package com.lorvelix.ui.controller;

import org.wysaid.view.CameraRecordGLSurfaceView;

class StopRecordingCallback implements CameraRecordGLSurfaceView.b_2 {
    final CameraController controller;
    final CameraRecordGLSurfaceView.b_2 callback;

    StopRecordingCallback(CameraController controller, CameraRecordGLSurfaceView.b_2 callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void endRecordingOK() {
        controller.state = CameraController.RecordState.Edle;
        callback.endRecordingOK();
        controller.cameraView.post(new ResetPreviewTask(this));
    }
}
