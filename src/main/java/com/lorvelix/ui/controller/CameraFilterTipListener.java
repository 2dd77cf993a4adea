/*
 * Dismisses the filter tip overlay when it is tapped. It shows the controller's real filter view
 * again and removes the tip from the root view, which undoes what showFilterTip hid. The
 * surrounding calls report the click to the tracing engine.
 */
package com.lorvelix.ui.controller;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CameraFilterTipListener implements View.OnClickListener {
    final CameraTipController controller;
    final ViewGroup rootView;
    final View tipView;

    CameraFilterTipListener(CameraTipController controller, ViewGroup rootView, View tipview) {
        this.controller = controller;
        this.rootView = rootView;
        this.tipView = tipview;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.controller.filterView.setVisibility(View.VISIBLE);
        this.rootView.removeView(this.tipView);
        NBSEventTraceEngine.onClickEventExit();
    }
}
