/*
 * Loads drafts from the DAO on a background task, stores them on the activity, then posts the list
 * refresh to the activity's handler.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.db.dao.UGCDraftDAO;
import com.lorvelix.task.BackgroundTask;

    class UGCDraftLoadTask extends BackgroundTask {

        final UGCDraftActivity activity;

        UGCDraftLoadTask(UGCDraftActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void run() {
            activity.drafts = UGCDraftDAO.getDrafts();
            activity.handler.post(new UGCDraftRefreshRunnable(this));
        }
    }
