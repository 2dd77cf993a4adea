/*
 * Confirm button of the upload dialog: dismisses the dialog and then starts the contacts upload,
 * between the trace enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UploadDialogConfirmListener implements View.OnClickListener {
    final RegUploadContactsActivity activity;

    UploadDialogConfirmListener(RegUploadContactsActivity regUploadContactsActivity) {
        this.activity = regUploadContactsActivity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.uploadDialog.dismiss();
        this.activity.uploadContacts();
        NBSEventTraceEngine.onClickEventExit();
    }
}
