/*
 * Forwards a click to the fragment's showReportDialog, wrapped in NBSEventTraceEngine enter and
 * exit calls so the tracing agent records the click.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StoryFooterClickListener implements View.OnClickListener {
    final StoryFinalFragment fragment;

    StoryFooterClickListener(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.fragment.showReportDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
