/*
 * Shows the complaint-failure tip on the UI thread after a cancelled request; there is no progress
 * dialog to close, because complain shows none.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;

 class ComplainCancelTask implements Runnable {

    final ComplainCallback parent;

    ComplainCancelTask(ComplainCallback parent1) {
        parent = parent1;
    }

    @Override
    public void run() {
        ((ProfileActivity) parent.owner.context).showTip(R.string.complain_failed);
    }
}
