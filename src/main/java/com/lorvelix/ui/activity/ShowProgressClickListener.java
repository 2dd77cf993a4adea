/*
 * Confirms registration: the click closes confirmDialog, shows a progress dialog with an empty
 * message and then calls startRegister, so the progress shows before the work begins.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShowProgressClickListener implements View.OnClickListener {
    final NewRegisterAcitivty activity;

    ShowProgressClickListener(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.confirmDialog.dismiss();
        this.activity.showProgressDialog("");
        this.activity.startRegister();
        NBSEventTraceEngine.onClickEventExit();
    }
}
