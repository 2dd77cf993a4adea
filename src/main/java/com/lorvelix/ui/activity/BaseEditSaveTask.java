/*
 * Runs the edit activity's processInBackground on a background task with a caller-supplied
 * ResultCallback, whereas BaseEditCaptureTask always passes a BaseEditSaveCallback.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.controller.FilterController;

class BaseEditSaveTask extends BackgroundTask {

    final BaseEditActivity activity;
    final FilterController.ResultCallback task;

    BaseEditSaveTask(final BaseEditActivity a, final FilterController.ResultCallback t) {
        this.activity = a;
        this.task = t;
    }

    @Override
    protected void run() {
        this.activity.processInBackground(task);
    }
}
