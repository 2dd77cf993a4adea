/*
 * Closes the group screen's nick dialog without saving, with the tap wrapped in the click trace's
 * enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NickDialogCancelListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    NickDialogCancelListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.nickDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
