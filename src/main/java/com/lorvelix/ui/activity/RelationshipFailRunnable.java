/*
 * UI-thread step after a relationship update fails: closes the progress dialog and shows the
 * profile-update failure toast, leaving userInfo.relationship and its row unchanged.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class RelationshipFailRunnable implements Runnable {

    final RelationshipResultCallback callback;

    RelationshipFailRunnable(RelationshipResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        callback.activity.showToast(R.string.alter_profile_remark_failed);
    }
}
