package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DialogDismissListener2 implements View.OnClickListener {

    final RegInfoActivity activity;

    DialogDismissListener2(RegInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.birthdayDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
