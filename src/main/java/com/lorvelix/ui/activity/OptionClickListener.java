package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.ui.tools.KeyboardUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OptionClickListener implements View.OnClickListener {
    final NewRegisterAcitivty activity;

    OptionClickListener(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The clicked view's tag must be an Integer. It goes to access$9900, then the dialog
        // closes and the keyboard opens on codeInput.
        NewRegisterAcitivty.access$9900(this.activity, ((Integer) v.getTag()).intValue());
        this.activity.optionDialog.dismiss();
        KeyboardUtils.showSoftInput(this.activity, this.activity.codeInput);
        NBSEventTraceEngine.onClickEventExit();
    }
}
