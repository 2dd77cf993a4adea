/*
 * Runs once recording has started. If a time listener is set, it stops any previous progress task
 * and posts a fresh ProgressTask, whose start time is taken when it is created here. It then
 * passes flashMode to the view again when flashMode is the "torch" literal.
 */
package com.lorvelix.ui.controller;

class StartRecordingTask implements Runnable {
    final RecordingListener owner;

    StartRecordingTask(RecordingListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.controller.timeListener != null) {
            if (owner.controller.progressTask != null) {
                owner.controller.progressTask.running = false;
            }
            owner.controller.progressTask = owner.controller.new ProgressTask();
            owner.controller.progressTask.running = true;
            owner.controller.cameraView.post(owner.controller.progressTask);
        }

        if (owner.controller.flashMode == "torch") {
            owner.controller.cameraView.a(owner.controller.flashMode);
        }
    }
}
