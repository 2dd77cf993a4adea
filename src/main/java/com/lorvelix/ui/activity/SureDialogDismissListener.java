/*
 * Dismisses the activity's sure dialog on click. A null dialog field is skipped. The handling sits
 * between the click-tracing enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SureDialogDismissListener implements View.OnClickListener {

    private final QDActivity activity;

    SureDialogDismissListener(QDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.mSureDialog != null) {
            activity.mSureDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
