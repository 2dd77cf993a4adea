/*
 * Posted after a recording stops; it passes the "off" string to the camera view's a() call from
 * the view's message queue.
 */
package com.lorvelix.ui.controller;

class ResetPreviewTask implements Runnable {
    final StopRecordingCallback owner;

    ResetPreviewTask(StopRecordingCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.controller.cameraView.a("off");
    }
}
