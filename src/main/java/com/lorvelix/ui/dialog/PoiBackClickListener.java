/*
 * Closes the place-selection dialog when its back button is tapped, leaving selectedPoi unchanged.
 */
package com.lorvelix.ui.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PoiBackClickListener implements View.OnClickListener {
    final PoiSelectDialog dialog;

    PoiBackClickListener(PoiSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
