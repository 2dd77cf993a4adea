/*
 * Confirm button of the option sheet: applies the activity's current selection, then dismisses
 * confirmDialog.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OptionSheetConfirmListener implements View.OnClickListener {

    final EditInfoListActivity activity;

    OptionSheetConfirmListener(EditInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.applySelection(activity.selection);
        activity.confirmDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
