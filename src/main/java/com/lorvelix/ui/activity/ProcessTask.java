package com.lorvelix.ui.activity;

import com.lorvelix.task.BackgroundTask;

/**
 * Exports the edit off the UI thread and finishes the screen with the result.
 */
class ProcessTask extends BackgroundTask {
    final UGCEditActivity activity;

    ProcessTask(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        activity.new ExportTask().run();
    }
}
