/*
 * Deferred retry of a recording cancel that also tells the controller's record callback, when one
 * is set, that recording was cancelled.
 */
package com.lorvelix.ui.controller;

class CancelRecordCallbackRunnable implements Runnable {
    final VideoRecordController owner;

    CancelRecordCallbackRunnable(VideoRecordController controller) {
        this.owner = controller;
    }

    @Override
    public void run() {
        this.owner.cancelRecording();
        if (this.owner.recordCallback != null) {
            this.owner.recordCallback.onRecordCancel();
        }
    }
}
