/*
 * Runs after a video export with the output path. It dismisses the progress dialog and disables
 * controls, then reports the result.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.widget.Toast;

class ExportFinishRunnable implements Runnable {
    final MVCameraActivity activity;

    final String path;

    ExportFinishRunnable(MVCameraActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
        activity.setControlsEnabled(false);
        // A null or empty path means the export failed, and only a long toast is shown. Otherwise
        // the save toast appears and a LoopPlayRunnable is stored on the activity.
        if (!TextUtils.isEmpty(path)) {
            activity.showSaveToast((byte) 1, path);
            activity.loopPlayRunnable = new LoopPlayRunnable(this);
        } else {
            Toast.makeText(activity.getContext(), "生成视频失败", Toast.LENGTH_LONG).show();
        }
    }
}
