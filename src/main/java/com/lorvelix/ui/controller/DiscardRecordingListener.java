/*
 * Completion listener for a discarded recording: when recording ends it posts a runnable that
 * passes "off" to the camera view, clears the recording flag, and deletes the file at videoPath2
 * if it exists.
 */
package com.lorvelix.ui.controller;

import java.io.File;

import org.wysaid.view.CameraRecordGLSurfaceView;

class DiscardRecordingListener implements CameraRecordGLSurfaceView.b_2 {
    final VideoRecordController owner;

    DiscardRecordingListener(VideoRecordController controller) {
        this.owner = controller;
    }

    @Override
    public void endRecordingOK() {
        this.owner.handler.post(new ResetFlashAfterDiscardRunnable(this));
        this.owner.recording = false;
        File videofile = new File(this.owner.videoPath2);
        if (videofile.exists()) {
            videofile.delete();
        }
    }
}
