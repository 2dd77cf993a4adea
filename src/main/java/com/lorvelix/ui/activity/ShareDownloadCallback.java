package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * The share menu's delete item: asks whether to delete the story.
 */
class ShareDownloadCallback implements View.OnClickListener {
    final StoryFinalActivity activity;

    ShareDownloadCallback(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showDeleteDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
