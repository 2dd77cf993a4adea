/*
 * Dismisses the search activity's dialog on click; the activity keeps its reference to the dialog.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SearchJidDismissListener implements View.OnClickListener {
    final SearchJidActivity activity;

    SearchJidDismissListener(final SearchJidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
