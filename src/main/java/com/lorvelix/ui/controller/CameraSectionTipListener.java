/*
 * Dismisses the section tip overlay when it is tapped. It shows the controller's real progress bar
 * again and removes the tip from the root view, which undoes what showSectionTip hid. The
 * surrounding calls report the click to the tracing engine.
 */
package com.lorvelix.ui.controller;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CameraSectionTipListener implements View.OnClickListener {
    final CameraTipController controller;
    final ViewGroup rootView;
    final View tipView;

    CameraSectionTipListener(CameraTipController controller, ViewGroup rootView, View tipview) {
        this.controller = controller;
        this.rootView = rootView;
        this.tipView = tipview;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.controller.progressBar.setVisibility(View.VISIBLE);
        this.rootView.removeView(this.tipView);
        NBSEventTraceEngine.onClickEventExit();
    }
}
