package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Dimmed backdrop of the share-URL dialog: dismisses it while showing.
 */
final class ShareUrlOutsideClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    ShareUrlOutsideClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dismisses only while showing, but a null mAlertDialog still throws before the check.
        if (this.mAlertDialog.isShowing()) {
            this.mAlertDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
