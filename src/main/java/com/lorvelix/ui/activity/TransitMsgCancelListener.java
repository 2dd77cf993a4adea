/*
 * Closes the TransitMsgActivity input dialog when its cancel button is tapped and leaves the
 * activity open. The trace engine's enter and exit calls wrap the dismissal.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Click listener for the TransitMsgActivity cancel button.
 * Dismisses the dialog.
 */
class TransitMsgCancelListener implements View.OnClickListener {

    final TransitMsgActivity activity;

    TransitMsgCancelListener(TransitMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.inputDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
