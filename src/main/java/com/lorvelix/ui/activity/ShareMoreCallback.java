package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * The share menu's report item: asks whether to report the story.
 */
class ShareMoreCallback implements View.OnClickListener {
    final StoryFinalActivity activity;

    ShareMoreCallback(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showReportDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
