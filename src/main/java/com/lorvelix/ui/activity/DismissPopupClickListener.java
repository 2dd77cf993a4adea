/*
 * Click handler that only closes the exit dialog and leaves the activity open; it uses the same
 * null check and clearing as the close handler.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

// close popup
class DismissPopupClickListener implements View.OnClickListener {
    final UGCEditActivity activity;

    DismissPopupClickListener(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The check makes a second click, after the dialog is already cleared, do nothing.
        if (activity.exitDialog != null) {
            activity.exitDialog.dismiss();
            activity.exitDialog = null;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
