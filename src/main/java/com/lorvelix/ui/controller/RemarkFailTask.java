/*
 * After a failed remark update, shows the failure alert on the UI thread; the context must be a
 * QDActivity.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;

 class RemarkFailTask implements Runnable {
    final RemarkCallback parent;

    RemarkFailTask(RemarkCallback parent1) {
        parent = parent1;
    }

    @Override
    public void run() {
        ((QDActivity) parent.parent.owner.context).showAlertDialog(R.string.alter_profile_remark_failed);
    }
}
