/*
 * Background task that exports the edited media with both flags false and passes the result to a
 * new DraftSaveCallback.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.task.BackgroundTask;

class SaveDraftTask extends BackgroundTask {

    final UGCEditActivity activity;

    SaveDraftTask(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        activity.exportMedia(false, false, new DraftSaveCallback(this));
    }

}
