/*
 * Runnable posted after a discarded recording ends; it passes "off" to the controller's camera
 * view through the discard listener's owner.
 */
package com.lorvelix.ui.controller;

class ResetFlashAfterDiscardRunnable implements Runnable {
    final DiscardRecordingListener owner;

    ResetFlashAfterDiscardRunnable(DiscardRecordingListener discardRecordingListener) {
        this.owner = discardRecordingListener;
    }

    @Override
    public void run() {
        this.owner.owner.cameraView.a("off");
    }
}
