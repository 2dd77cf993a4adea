/*
 * Stop callback used by finishRecording. It appends the recorded clip to segments, clears
 * currentSegment and calls onFinish; a null current clip adds nothing, but onFinish still fires.
 */
package com.lorvelix.ui.controller;

import org.wysaid.view.CameraRecordGLSurfaceView;

class FinishRecordingCallback implements CameraRecordGLSurfaceView.b_2 {
    final CameraController controller;

    FinishRecordingCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void endRecordingOK() {
        if (controller.currentSegment != null) {
            controller.segments.add(controller.currentSegment);
        }
        controller.currentSegment = null;
        if (controller.callback != null) {
            controller.callback.onFinish();
        }
    }
}
