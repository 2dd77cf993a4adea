/*
 * Cancel button of the buddy screen's delete dialog: it closes the dialog without deleting, inside
 * paired trace enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DeleteDialogCancel implements View.OnClickListener {
    final ChatDetailActivity activity;

    DeleteDialogCancel(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.deleteDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
