/*
 * Reports a saved video unless isDestory is set: closes the progress dialog, passes savedVideoPath
 * to SendStoryActivity.scanMediaFile and shows a toast.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

class SaveSuccessRunnable implements Runnable {
    final VideoSaveTask task;

    SaveSuccessRunnable(VideoSaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.activity.isDestory) {
            task.activity.dismissProgressDialog();
            // savedVideoPath was set by VideoSaveTask before this runnable was posted.
            SendStoryActivity.scanMediaFile(task.activity.getContext(), task.activity.savedVideoPath);
            Toast.makeText(task.activity.getContext(), "已保存", Toast.LENGTH_SHORT).show();
        }
    }
}
