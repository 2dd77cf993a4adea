/*
 * Stops recording for RecordControls. It deselects the record button, stops the recorder and saves
 * the progress bar's current progress as recordedProgress. It then re-enables the buttons, or
 * calls onRecordFinished(0) once recordFinished is set.
 */
package com.lorvelix.ui.activity;

/**
 * 停止拍摄, 用于 MVCameraActivity
 */
class RecordStopRunnable implements Runnable {

    final MVCameraActivity.RecordControls parent;

    RecordStopRunnable(MVCameraActivity.RecordControls parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.recordButton.setSelected(false);
        this.parent.activity.stopRecording();
        this.parent.activity.recordedProgress = this.parent.activity.progressBar.getCurrentProgress();
        if(!this.parent.recordFinished) {
            this.parent.activity.setButtonsEnabled(true);
        } else {
            this.parent.activity.onRecordFinished(0);
        }
    }
}
