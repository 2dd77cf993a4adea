/*
 * Run for RecordControls to drop the last section. It deselects the record button, stops
 * recording, refreshes the section views, re-enables the buttons and then removes the last section
 * from the progress bar.
 */
package com.lorvelix.ui.activity;

/**
 * 删除视频分段, 用于 MVCameraActivity
 */
class DeleteLastSectionRunnable implements Runnable {

    final MVCameraActivity.RecordControls parent;

    DeleteLastSectionRunnable(MVCameraActivity.RecordControls parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.recordButton.setSelected(false);
        this.parent.activity.stopRecording();
        this.parent.activity.updateSectionViews();
        this.parent.activity.setButtonsEnabled(true);
        this.parent.activity.progressBar.deleteLastSection();
    }
}
