/*
 * Finishes MVCameraActivity whenever a dialog that has this listener set is cancelled, so
 * cancelling that dialog leaves the camera page.
 */
package com.lorvelix.ui.activity;

import android.content.DialogInterface;

/**
 * 对话框取消时关闭页面, 用于 MVCameraActivity
 */
class CameraCancelListener implements DialogInterface.OnCancelListener {

    final MVCameraActivity activity;

    CameraCancelListener(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
