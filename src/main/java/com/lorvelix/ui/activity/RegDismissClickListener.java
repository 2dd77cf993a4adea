/*
 * Cancel button of the registration exit dialog. Unlike RegExitClickListener, it only closes the
 * dialog and leaves the activity and its dialog reference as they were.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RegDismissClickListener implements View.OnClickListener {

    final RegInfoActivity activity;

    RegDismissClickListener(RegInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.exitDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
