/*
 * Click listener that closes the share-drift dialog, with the work placed between the click trace
 * enter and exit calls.
 */
package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Cancel button of the share-drift dialog: dismisses it.
 */
final class ShareDriftCancelClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    ShareDriftCancelClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No null or showing check here, so mAlertDialog must be set before any click.
        this.mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
