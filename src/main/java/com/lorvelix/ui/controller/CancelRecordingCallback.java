/*
 * Stop callback used by discardRecording. It deletes the file of the clip just recorded and clears
 * currentSegment so the clip never reaches segments. It then calls onCancel if a callback is set.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.utils.FileUtils;

import org.wysaid.view.CameraRecordGLSurfaceView;

class CancelRecordingCallback implements CameraRecordGLSurfaceView.b_2 {
    final CameraController controller;

    CancelRecordingCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void endRecordingOK() {
        if (controller.currentSegment != null) {
            controller.currentSegment.deleted = true;
            FileUtils.deleteFile(controller.currentSegment.path);
            controller.currentSegment = null;
        }
        if (controller.callback != null) {
            controller.callback.onCancel();
        }
    }
}
