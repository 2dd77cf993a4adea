/*
 * Cancel button of the group screen's clear-history dialog: it closes the dialog and leaves the
 * stored messages as they are.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ClearHistoryCancelListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    ClearHistoryCancelListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the click and stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.clearHistoryDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
