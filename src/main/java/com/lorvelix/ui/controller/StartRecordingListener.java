/*
 * Callback for the start of recording. It clears startingRecord whatever the result, so pending
 * stop or cancel retries can proceed. Only on success does it stamp recordStartTime, set recording
 * and post StartProgressRunnable to the handler.
 */
package com.lorvelix.ui.controller;

import com.tencent.mm.sdk.platformtools.Log;

import org.wysaid.view.CameraRecordGLSurfaceView;

class StartRecordingListener implements CameraRecordGLSurfaceView.d_2 {
    final VideoRecordController owner;

    StartRecordingListener(VideoRecordController controller) {
        this.owner = controller;
    }

    @Override
    public void startAudioOver(boolean success) {
        Log.w("event-gesture", "result");
        this.owner.startingRecord = false;
        if (success) {
            this.owner.recordStartTime = System.currentTimeMillis();
            this.owner.recording = true;
            this.owner.handler.post(new StartProgressRunnable(this));
        }
    }
}
