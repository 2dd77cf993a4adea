package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Drops the caption: the editor is emptied and hidden, and a new caption can be started.
 */
class ExitDialogConfirmListener implements View.OnClickListener {
    final UGCFilterActivity activity;

    ExitDialogConfirmListener(UGCFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.confirmDialog.dismiss();
        activity.movedEditView.getEditView().setText("");
        activity.movedEditView.setVisibility(View.GONE);
        activity.inputText = "";
        activity.sending = false;
        NBSEventTraceEngine.onClickEventExit();
    }
}
