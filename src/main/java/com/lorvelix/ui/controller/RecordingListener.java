/*
 * Receives the asynchronous result of starting a recording. On success it moves the controller to
 * Recording, reports onStart(true) and posts a StartRecordingTask. On failure it returns to Edle
 * and reports onStart(false). A pending DelayedStartTask retry acts on whichever state is set
 * here.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.utils.Logger;

import org.wysaid.view.CameraRecordGLSurfaceView;

class RecordingListener implements CameraRecordGLSurfaceView.d_2 {
    final CameraController controller;

    RecordingListener(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void startAudioOver(boolean result) {
        Logger.debug("video", "start-result:" + result);
        if (result) {
            controller.state = CameraController.RecordState.Recording;
            if (controller.callback != null) {
                controller.callback.onStart(true);
            }
            controller.cameraView.post(new StartRecordingTask(this));
        } else {
            controller.state = CameraController.RecordState.Edle;
            if (controller.callback != null) {
                controller.callback.onStart(false);
            }
        }
    }
}
