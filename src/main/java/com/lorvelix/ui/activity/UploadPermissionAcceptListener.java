/*
 * Accept button of the contacts permission dialog: dismisses it, records the permission, starts
 * the upload and marks contacts as allowed.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UploadPermissionAcceptListener implements View.OnClickListener {
    final RegUploadContactsActivity activity;

    UploadPermissionAcceptListener(RegUploadContactsActivity regUploadContactsActivity) {
        this.activity = regUploadContactsActivity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.permissionDialog.dismiss();
        this.activity.setContactsPermission(true);
        this.activity.uploadContacts();
        // This is set after uploadContacts returns, whereas the deny path sets it before.
        // NavigateToInviteRunnable reads it later to decide whether to start syncing.
        this.activity.contactsAllowed = true;
        NBSEventTraceEngine.onClickEventExit();
    }
}
