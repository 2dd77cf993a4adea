/*
 * On the UI thread after a successful remove, closes the progress dialog and shows the success
 * tip; the owner's flag was already cleared by the callback.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;

 class BlacklistRemoveSuccessTask implements Runnable {

    final BlacklistRemoveCallback parent;

    BlacklistRemoveSuccessTask(BlacklistRemoveCallback parent1) {
        parent = parent1;
    }

    @Override
    public void run() {
        ((ProfileActivity) parent.owner.context).dismissProgressDialog();
        ((ProfileActivity) parent.owner.context).showTip(R.string.delete_black_list_sucess);
    }
}
