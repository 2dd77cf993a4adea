/*
 * On the UI thread after a failed remove request, closes the progress dialog and shows the
 * remove-failure tip. The owner's context must be a ProfileActivity.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;

 class BlacklistRemoveFailTask implements Runnable {

    final BlacklistRemoveCallback parent;

    BlacklistRemoveFailTask(BlacklistRemoveCallback parent1) {
        parent = parent1;
    }

    @Override
    public void run() {
        ((ProfileActivity) parent.owner.context).dismissProgressDialog();
        ((ProfileActivity) parent.owner.context).showTip(R.string.settting_blist_failed);
    }
}
