/*
 * Forwards native video-generation progress to the UI thread as VideoSaveProgressRunnable; updates
 * are dropped once the activity's isDestory flag is set.
 */
package com.lorvelix.ui.activity;

import org.wysaid.nativePort.CGEVideoUtils;

class VideoProgressCallback implements CGEVideoUtils.UpdateProgressCallback {
    final VideoSaveTask task;

    VideoProgressCallback(VideoSaveTask task) {
        this.task = task;
    }

    @Override
    public void updateProgress(float percent) {
        if (!task.activity.isDestory) {
            task.activity.runOnUiThread(new VideoSaveProgressRunnable(this, percent));
        }
    }
}
