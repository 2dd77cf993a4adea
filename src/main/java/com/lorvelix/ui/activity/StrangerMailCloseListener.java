package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Click listener for the close button in StrangerMailActivity.
 * Calls finish() to close the activity.
 */
class StrangerMailCloseListener implements View.OnClickListener {

    final StrangerMailActivity activity;

    StrangerMailCloseListener(StrangerMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish() returns normally, so the trace Exit still runs after it; keep the Enter/Exit
        // pair intact.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
