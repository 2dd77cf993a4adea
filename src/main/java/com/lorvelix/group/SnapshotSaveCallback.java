/*
 * Wraps a ResultCallback so the snapshot is saved or updated in the database before any outcome is
 * passed on. Response, error and cancel each save first and then forward to the wrapped callback
 * if there is one. Because saving happens on error and cancel too, the stored snapshot matches
 * whatever state it was left in.
 */
package com.lorvelix.group;

import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.db.dao.SnapshotDAO;
import com.lorvelix.callback.ResultCallback;

class SnapshotSaveCallback implements ResultCallback {
    final StoryShareTask owner;
    final Snapshot snapshot;
    final ResultCallback callback;

    SnapshotSaveCallback(StoryShareTask snapshotSender, Snapshot snapshot, ResultCallback resultCallback) {
        this.owner = snapshotSender;
        this.snapshot = snapshot;
        this.callback = resultCallback;
    }

    @Override
    public void onResp(Object o) {
        SnapshotDAO.saveOrUpdate(this.snapshot);
        if (this.callback != null) {
            this.callback.onResp(o);
        }
    }

    @Override
    public void onError(Object o) {
        SnapshotDAO.saveOrUpdate(this.snapshot);
        if (this.callback != null) {
            this.callback.onError(o);
        }
    }

    @Override
    public void onCancel() {
        SnapshotDAO.saveOrUpdate(this.snapshot);
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }
}
