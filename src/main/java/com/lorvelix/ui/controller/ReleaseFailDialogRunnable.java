/*
 * Posted after a release request fails. It closes the progress dialog and shows the
 * release-failure alert. The owner's context must be a ProfileActivity, or the cast throws.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;

/**
 * 释放新人失败
 *
 */
class ReleaseFailDialogRunnable implements Runnable {

    final ReleaseBuddyCallback callback;

    ReleaseFailDialogRunnable(ReleaseBuddyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((ProfileActivity) callback.parent.owner.context).dismissProgressDialog();
        ((ProfileActivity) callback.parent.owner.context).showAlertDialog(R.string.release_buddy_falure);
    }
}
