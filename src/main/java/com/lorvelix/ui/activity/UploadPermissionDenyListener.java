/*
 * Deny button of the contacts permission dialog: clears contactsAllowed, dismisses the dialog and
 * still calls uploadContacts.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UploadPermissionDenyListener implements View.OnClickListener {
    final RegUploadContactsActivity activity;

    UploadPermissionDenyListener(RegUploadContactsActivity regUploadContactsActivity) {
        this.activity = regUploadContactsActivity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With this false, NavigateToInviteRunnable skips starting the sync thread.
        this.activity.contactsAllowed = false;
        this.activity.permissionDialog.dismiss();
        this.activity.uploadContacts();
        NBSEventTraceEngine.onClickEventExit();
    }
}
