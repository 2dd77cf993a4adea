/*
 * Runnable posted after a kept recording ends; it passes "off" to the controller's camera view
 * through the finish listener's owner.
 */
package com.lorvelix.ui.controller;

class ResetFlashAfterRecordRunnable implements Runnable {
    final RecordingFinishedListener owner;

    ResetFlashAfterRecordRunnable(RecordingFinishedListener recordingFinishedListener) {
        this.owner = recordingFinishedListener;
    }

    @Override
    public void run() {
        this.owner.owner.cameraView.a("off");
    }
}
