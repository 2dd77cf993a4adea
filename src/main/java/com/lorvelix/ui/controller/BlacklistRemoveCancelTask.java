/*
 * On the UI thread after a cancelled remove request, closes the progress dialog and shows the same
 * failure tip as an error. The context must be a ProfileActivity.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;

 class BlacklistRemoveCancelTask implements Runnable {

    final BlacklistRemoveCallback parent;

    BlacklistRemoveCancelTask(BlacklistRemoveCallback parent1) {
        parent = parent1;
    }

    @Override
    public void run() {
        ((ProfileActivity) parent.owner.context).dismissProgressDialog();
        ((ProfileActivity) parent.owner.context).showTip(R.string.settting_blist_failed);
    }
}
