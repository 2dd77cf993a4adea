/*
 * On the UI thread after a successful add, closes the progress dialog, shows the success tip and
 * then finishes the activity. The owner's context must be a ProfileActivity.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;

 class BlacklistAddSuccessTask implements Runnable {

    final BlacklistAddCallback parent;

    BlacklistAddSuccessTask(BlacklistAddCallback parent1) {
        parent = parent1;
    }

    @Override
    public void run() {
        ((ProfileActivity) parent.owner.context).dismissProgressDialog();
        ((ProfileActivity) parent.owner.context).showTip(R.string.add_black_list_sucess);
        ((ProfileActivity) parent.owner.context).finish();
    }
}
