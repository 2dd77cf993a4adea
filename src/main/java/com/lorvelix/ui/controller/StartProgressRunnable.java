/*
 * Runs on the handler once recording has started. It builds the animators on first use and
 * restarts progressAnimator with a duration 500 ms short of maxDurationMillis; the default 15000
 * gives 14500. It passes "torch" to the camera view when flashMode holds that string.
 */
package com.lorvelix.ui.controller;

class StartProgressRunnable implements Runnable {
    final StartRecordingListener owner;

    StartProgressRunnable(StartRecordingListener startRecordingListener) {
        this.owner = startRecordingListener;
    }

    @Override
    public void run() {
        if (this.owner.owner.progressAnimator == null) {
            this.owner.owner.initAnimators();
        }
        if (this.owner.owner.progressAnimator.isRunning()) {
            this.owner.owner.progressAnimator.cancel();
        }
        this.owner.owner.progressAnimator.setDuration((long) (this.owner.owner.maxDurationMillis - 500));
        this.owner.owner.progressAnimator.start();
        if (this.owner.owner.flashMode == "torch") {
            this.owner.owner.cameraView.a("torch");
        }
    }
}
