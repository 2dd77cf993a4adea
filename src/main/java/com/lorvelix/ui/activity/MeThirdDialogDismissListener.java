/*
 * Closes the profile screen's infoDialog on a click, between the tracing engine's enter and exit
 * calls. Unlike the confirm dialog listener, it keeps the dialog instance.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MeThirdDialogDismissListener implements View.OnClickListener {
    final MeActivity activity;

    MeThirdDialogDismissListener(MeActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.infoDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
