package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Cancel button of the share-URL dialog: dismisses it.
 */
final class ShareUrlCancelClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    ShareUrlCancelClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Close-only button with no guard, so mAlertDialog must be non-null.
        this.mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
