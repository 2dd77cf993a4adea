/*
 * Dismisses optionDialog on a click, the same action as MeDialogDismissListener; the dialog
 * reference is kept so the same instance can be reopened.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MeOtherDialogDismissListener implements View.OnClickListener {
    final MeActivity activity;

    MeOtherDialogDismissListener(MeActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.optionDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
