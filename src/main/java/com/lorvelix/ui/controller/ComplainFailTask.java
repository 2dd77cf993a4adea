/*
 * Shows the complaint-failure tip on the UI thread after an error; complain opens no progress
 * dialog, so none is closed here.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;

 class ComplainFailTask implements Runnable {

    final ComplainCallback parent;

    ComplainFailTask(ComplainCallback parent1) {
        parent = parent1;
    }

    @Override
    public void run() {
        ((ProfileActivity) parent.owner.context).showTip(R.string.complain_failed);
    }
}
