/*
 * Handles the exit dialog's cancel choice by closing the dialog and finishing the invite screen
 * without starting a block save.
 */
package com.lorvelix.ui.activity;

import android.view.View;

class CancelInviteClickListener implements View.OnClickListener {
    final InviteContactActivity activity;

    CancelInviteClickListener(InviteContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so it does not outlive the finishing activity.
        activity.exitConfirmDialog.dismiss();
        activity.finish();
    }
}
