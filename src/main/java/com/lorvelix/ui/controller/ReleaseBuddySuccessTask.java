/*
 * On the UI thread after a successful delete, closes the progress dialog, shows the success tip,
 * closes the delete dialog and finishes the activity. The context must cast to both
 * ProfileActivity and QDActivity.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.ui.activity.QDActivity;

class ReleaseBuddySuccessTask implements Runnable {

    final ReleaseBuddyCallback parent;

    ReleaseBuddySuccessTask(ReleaseBuddyCallback parent1) {
        parent = parent1;
    }

    @Override
    public void run() {
        ((ProfileActivity)parent.parent.owner.context).dismissProgressDialog();
        ((ProfileActivity)parent.parent.owner.context).showTip(R.string.release_buddy_sucess);
        // deleteDialog was stored by showDeleteBuddyDialog, the method that creates this listener
        // chain.
        parent.parent.owner.deleteDialog.dismiss();
        ((QDActivity)parent.parent.owner.context).finish();
    }
}
