/*
 * Shows the complaint-success tip on the UI thread; the owner's context must be a ProfileActivity
 * for the cast to succeed.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;

 class ComplainSuccessTask implements Runnable {

    final ComplainCallback parent;

    ComplainSuccessTask(ComplainCallback parent1) {
        parent = parent1;
    }

    @Override
    public void run() {
        ((ProfileActivity) parent.owner.context).showTip(R.string.complain_succ);
    }
}
