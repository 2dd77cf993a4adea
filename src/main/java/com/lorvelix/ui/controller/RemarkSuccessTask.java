/*
 * After a successful remark update, stores the remark as the user's alias, refreshes the displayed
 * name and shows a success alert, all on the UI thread.
 */
package com.lorvelix.ui.controller;

import android.text.TextUtils;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.ui.activity.QDActivity;

 class RemarkSuccessTask implements Runnable {
    final RemarkCallback parent;

    RemarkSuccessTask(RemarkCallback parent1) {
        parent = parent1;
    }

    @Override
    public void run() {
        // An empty remark is stored as the alias, but the display falls back to the nickname, so
        // clearing the remark shows the nickname again.
        parent.parent.owner.user.alias = parent.parent.owner.remark;
        ((ProfileActivity) parent.parent.owner.context).updateDisplayName(TextUtils.isEmpty(parent.parent.owner.remark) ?
                parent.parent.owner.user.nickname : parent.parent.owner.remark);
        ((QDActivity) parent.parent.owner.context).showAlertDialog(R.string.alter_profile_remark_sucess);
    }
}
