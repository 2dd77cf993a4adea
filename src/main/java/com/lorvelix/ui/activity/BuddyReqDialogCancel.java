/*
 * Dismisses BuddyReqActivity's dialog on click and does nothing else.
 */
package com.lorvelix.ui.activity;

import android.view.View;

class BuddyReqDialogCancel implements View.OnClickListener {
    final BuddyReqActivity activity;

    BuddyReqDialogCancel(BuddyReqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
