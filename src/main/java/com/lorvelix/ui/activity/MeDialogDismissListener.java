/*
 * Closes the profile screen's optionDialog on a click but keeps the dialog object, so it can be
 * shown again; the tracing calls bracket the handling.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MeDialogDismissListener implements View.OnClickListener {
    final MeActivity activity;

    MeDialogDismissListener(MeActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.optionDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
