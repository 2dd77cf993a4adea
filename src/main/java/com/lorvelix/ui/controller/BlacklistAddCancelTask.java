/*
 * On the UI thread after a cancelled add request, closes the progress dialog and shows the same
 * failure tip as an error. The owner's context must be a ProfileActivity.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;

 class BlacklistAddCancelTask implements Runnable {

    final BlacklistAddCallback parent;

    BlacklistAddCancelTask(BlacklistAddCallback parent1) {
        parent = parent1;
    }

    @Override
    public void run() {
        ((ProfileActivity) parent.owner.context).dismissProgressDialog();
        ((ProfileActivity) parent.owner.context).showTip(R.string.add_black_list_faileds);
    }
}
