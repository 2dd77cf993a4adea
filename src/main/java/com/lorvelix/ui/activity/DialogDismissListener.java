/*
 * Click handler that only dismisses confirmDialog and leaves the pending selection unapplied,
 * unlike OptionSheetConfirmListener, which applies the selection before dismissing.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DialogDismissListener implements View.OnClickListener {

    final EditInfoListActivity activity;

    DialogDismissListener(EditInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.confirmDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
