/*
 * Dismisses the edit tip on tap. It removes the tip view from the controller's container and makes
 * visible again the source text and anchor view that addEditTip hid while the tip was up.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TipDismissListener implements View.OnClickListener {
    final TipUgcEditController controller;
    final View tipView;

    TipDismissListener(TipUgcEditController controller, View tipView) {
        this.controller = controller;
        this.tipView = tipView;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        controller.container.removeView(tipView);
        controller.sourceText.setVisibility(View.VISIBLE);
        controller.anchorView.setVisibility(View.VISIBLE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
