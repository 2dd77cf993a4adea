/*
 * After a cancelled remark update, shows the same failure alert as an error; the context must be a
 * QDActivity.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;

 class RemarkCancelTask implements Runnable {
    final RemarkCallback parent;

    RemarkCancelTask(RemarkCallback parent1) {
        parent = parent1;
    }

    @Override
    public void run() {
        ((QDActivity) parent.parent.owner.context).showAlertDialog(R.string.alter_profile_remark_failed);
    }
}
