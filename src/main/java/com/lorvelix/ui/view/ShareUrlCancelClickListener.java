package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Cancel button of the share-URL dialog: dismisses it.
 */
final class ShareUrlCancelClickListener implements View.OnClickListener {
    final Dialog val$mAlertDialog;

    ShareUrlCancelClickListener(Dialog dialog) {
        this.val$mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Close-only button with no guard, so val$mAlertDialog must be non-null.
        this.val$mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
