/*
 * Reports a failed video save; when the activity's isDestory flag is set it does nothing,
 * otherwise it closes the progress dialog and shows a toast.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

class SaveFailureRunnable implements Runnable {
    final VideoSaveTask task;

    SaveFailureRunnable(VideoSaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.activity.isDestory) {
            task.activity.dismissProgressDialog();
            Toast.makeText(task.activity.getContext(), "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
