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
        // The clicked view's tag must be an Integer. It goes to onOptionSelected, then the dialog
        // closes and the keyboard opens on codeInput.
        this.activity.onOptionSelected(((Integer) v.getTag()).intValue());
        this.activity.optionDialog.dismiss();
        KeyboardUtils.showSoftInput(this.activity, this.activity.codeInput);
        NBSEventTraceEngine.onClickEventExit();
    }
}
