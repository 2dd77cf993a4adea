/*
 * Closes exitDialog on a click and leaves the activity open; the dialog reference is kept, while
 * the exit click nulls it.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RegisterDismissClickListener implements View.OnClickListener {
    final NewRegisterAcitivty activity;

    RegisterDismissClickListener(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.exitDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
