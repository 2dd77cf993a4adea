/*
 * Click listener that forwards every click on its view to the owning BaseController's handleClick,
 * wrapped in the trace engine's enter and exit hooks.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DelegateClickListener implements View.OnClickListener {
    final BaseController owner;

    DelegateClickListener(BaseController baseController) {
        this.owner = baseController;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.owner.handleClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
