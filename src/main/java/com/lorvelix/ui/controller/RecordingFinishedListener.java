/*
 * Completion listener for a kept recording: it posts the "off" call on the camera view, clears the
 * recording flag, and sends what 1 with videoPath2. Here arg1 is 1, while savePicture sends arg1
 * 0.
 */
package com.lorvelix.ui.controller;

import android.os.Message;

import org.wysaid.view.CameraRecordGLSurfaceView;

class RecordingFinishedListener implements CameraRecordGLSurfaceView.b_2 {
    final VideoRecordController owner;

    RecordingFinishedListener(VideoRecordController controller) {
        this.owner = controller;
    }

    @Override
    public void endRecordingOK() {
        this.owner.handler.post(new ResetFlashAfterRecordRunnable(this));
        this.owner.recording = false;
        Message msg = this.owner.handler.obtainMessage();
        msg.arg1 = 1;
        msg.what = 1;
        msg.obj = this.owner.videoPath2;
        this.owner.handler.sendMessage(msg);
    }
}
