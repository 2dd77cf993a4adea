/*
 * Dismiss button of the upload dialog: it only closes the dialog, so no upload starts and nothing
 * else on RegUploadContactsActivity changes.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UploadDialogDismissListener implements View.OnClickListener {
    final RegUploadContactsActivity activity;

    UploadDialogDismissListener(RegUploadContactsActivity regUploadContactsActivity) {
        this.activity = regUploadContactsActivity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.uploadDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
