/*
 * Background task that exports the edited media for publishing. It calls exportMedia with true and
 * false and passes the result to the supplied callback.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.controller.FilterController;

class PublishTask extends BackgroundTask {
    final FilterController.ResultCallback callback;
    final UGCEditActivity activity;

    PublishTask(UGCEditActivity activity, FilterController.ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected void run() {
        activity.exportMedia(true, false, callback);
    }
}
