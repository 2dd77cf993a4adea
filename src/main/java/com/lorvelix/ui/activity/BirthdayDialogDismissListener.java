/*
 * Dismisses RegInfoActivity's birthday dialog on click, reading nothing from it, between the click
 * trace engine's enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BirthdayDialogDismissListener implements View.OnClickListener {

    final RegInfoActivity activity;

    BirthdayDialogDismissListener(RegInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.birthdayDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
