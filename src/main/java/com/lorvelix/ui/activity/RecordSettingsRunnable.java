/*
 * Run after a recording start. It selects the record button and re-enables the buttons. Then, when
 * show is true, it marks a new section on the progress bar; when show is false, it releases the
 * recorder and shows the recorder-settings dialog.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;

/**
 * 开始录制后更新界面, 失败时弹出录制设置提示, 用于 MVCameraActivity
 */
class RecordSettingsRunnable implements Runnable {

    final MVCameraActivity.RecordControls parent;
    final boolean show;

    RecordSettingsRunnable(MVCameraActivity.RecordControls parent, boolean show) {
        this.parent = parent;
        this.show = show;
    }

    @Override
    public void run() {
        this.parent.activity.recordButton.setSelected(true);
        this.parent.activity.setButtonsEnabled(true);
        if(this.show) {
            this.parent.activity.progressBar.setSection();
        } else {
            this.parent.activity.releaseRecorder();
            // The dialog is kept in settingDialog so that SettingsDialogCancelListener can dismiss
            // it.
            this.parent.activity.settingDialog = DialogUtils.generateDialog(this.parent.activity.getContext(), this.parent.activity.getString(R.string.verification_recorder_setting), new SettingsDialogCancelListener(this));
            this.parent.activity.settingDialog.show();
        }
    }
}
