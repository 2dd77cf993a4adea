/*
 * Click handler on the recorder-settings dialog built by RecordSettingsRunnable. It dismisses the
 * activity's settingDialog if one is held, reaching the activity through the runnable's
 * RecordControls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 关闭设置提示框, 用于 MVCameraActivity
 */
class SettingsDialogCancelListener implements View.OnClickListener {

    final RecordSettingsRunnable parent;

    SettingsDialogCancelListener(RecordSettingsRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(this.parent.parent.activity.settingDialog != null) {
            this.parent.parent.activity.settingDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
