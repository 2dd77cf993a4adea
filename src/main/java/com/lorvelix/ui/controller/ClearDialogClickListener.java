/*
 * Click listener that drops the filter menu's dialog reference by nulling its dialog field,
 * without dismissing it, between the trace engine's enter and exit calls.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ClearDialogClickListener implements View.OnClickListener {
    final CameraFilterMenu owner;

    ClearDialogClickListener(CameraFilterMenu cameraFilterMenu) {
        this.owner = cameraFilterMenu;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.owner.dialog = null;
        NBSEventTraceEngine.onClickEventExit();
    }
}
