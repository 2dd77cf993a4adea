/*
 * The dialog is dismissed before AddBuddyActivity starts. BuddyReqActivity is not finished, so it
 * remains beneath the add screen.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Confirming the add dialog opens the add buddy screen.
 */
class BuddyReqDialogConfirm implements View.OnClickListener {
    final BuddyReqActivity activity;

    BuddyReqDialogConfirm(BuddyReqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.startActivity(new Intent(activity, AddBuddyActivity.class));
    }
}
