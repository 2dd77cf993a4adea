/*
 * Deferred retry of cancelRecording without notifying the record callback; stopRecording posts it
 * when a stop arrives while a recording is still starting.
 */
package com.lorvelix.ui.controller;

class CancelRecordRunnable implements Runnable {
    final VideoRecordController owner;

    CancelRecordRunnable(VideoRecordController controller) {
        this.owner = controller;
    }

    @Override
    public void run() {
        this.owner.cancelRecording();
    }
}
