package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Dimmed backdrop of the share-story dialog: dismisses it while showing.
 */
final class ShareStoryOutsideClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    ShareStoryOutsideClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Checks isShowing but not null, so mAlertDialog must be non-null when clicked.
        if (this.mAlertDialog.isShowing()) {
            this.mAlertDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
