/*
 * Hands its two flags and callback, unchanged, to UGCEditActivity.exportMedia when the background
 * task runs. The task keeps no result of its own: whatever the export produces reaches the caller
 * only through the callback.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.controller.FilterController;

/**
 * Runs exportMedia off the UI thread with the flags and callback given.
 */
class AsyncExportTask extends BackgroundTask {
    final UGCEditActivity activity;
    final boolean includeContent;
    final boolean keepSnapshot;
    final FilterController.ResultCallback callback;

    AsyncExportTask(UGCEditActivity activity, boolean includeContent, boolean keepSnapshot, FilterController.ResultCallback callback) {
        this.activity = activity;
        this.includeContent = includeContent;
        this.keepSnapshot = keepSnapshot;
        this.callback = callback;
    }

    @Override
    protected void run() {
        activity.exportMedia(includeContent, keepSnapshot, callback);
    }
}
