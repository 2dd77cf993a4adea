/*
 * Closes the tag dialog when its close button is tapped, going through the dialog's own dismiss so
 * the listener gets result code 0 with no data.
 */
package com.lorvelix.ui.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DismissClickListener implements View.OnClickListener{
    final UgcSelectTagDialog dialog;
    DismissClickListener(UgcSelectTagDialog dialog){
        this.dialog =dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
