/*
 * Handles taps on the shoot button by queueing ToggleRecordRunnable on the camera view. The flag
 * flip and refresh therefore run through the view's event queue, not in the click handler.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.ui.view.BtnPressScaleClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShootButtonClickListener extends BtnPressScaleClickListener {
    final MVCameraActivity activity;

    ShootButtonClickListener(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.cameraView.queueEvent(new ToggleRecordRunnable(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
