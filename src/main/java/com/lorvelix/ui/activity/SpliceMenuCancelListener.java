package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Click listener for the cancel button in the splice delete menu.
 * Dismisses the menu.
 */
class SpliceMenuCancelListener implements View.OnClickListener {

    final StorySpliceListActivity activity;

    SpliceMenuCancelListener(StorySpliceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Closes the menu only; nothing is deleted. The trace Enter/Exit pair brackets the body.
        activity.deleteMenu.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
