/*
 * A click queues BaseCameraToggleRunnable on the camera view's event queue. The puzzle flip and
 * image update then run there instead of in the click handler.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.lorvelix.ui.view.BtnPressScaleClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BaseCameraRecordClickListener extends BtnPressScaleClickListener {
    final BaseCameraFragment fragment;

    BaseCameraRecordClickListener(BaseCameraFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.cameraView.queueEvent(new BaseCameraToggleRunnable(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
