/*
 * Posted by stopRecordingWith while a start is pending. Each run repeats the stop request with the
 * same callback, which posts itself again if state is still Starting.
 */
package com.lorvelix.ui.controller;

import org.wysaid.view.CameraRecordGLSurfaceView;

class DelayedStartTask implements Runnable {
    final CameraController controller;
    final CameraRecordGLSurfaceView.b_2 callback;

    DelayedStartTask(CameraController controller, CameraRecordGLSurfaceView.b_2 callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run() {
        controller.stopRecordingWith(callback);
    }
}
