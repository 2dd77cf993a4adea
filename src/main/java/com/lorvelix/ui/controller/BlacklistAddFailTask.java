/*
 * On the UI thread after a failed add request, closes the progress dialog and shows the
 * add-failure tip. The owner's context must be a ProfileActivity.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;

 class BlacklistAddFailTask implements Runnable {

    final BlacklistAddCallback parent;

    BlacklistAddFailTask(BlacklistAddCallback parent1) {
        parent = parent1;
    }

    @Override
    public void run() {
        ((ProfileActivity) parent.owner.context).dismissProgressDialog();
        ((ProfileActivity) parent.owner.context).showTip(R.string.add_black_list_faileds);
    }
}
