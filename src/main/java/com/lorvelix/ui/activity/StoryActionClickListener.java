/*
 * Forwards a click to the fragment's shareStoryToChat, wrapped in NBSEventTraceEngine enter and
 * exit calls so the tracing agent records the click.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StoryActionClickListener implements View.OnClickListener {
    final StoryFinalFragment fragment;

    StoryActionClickListener(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.fragment.shareStoryToChat();
        NBSEventTraceEngine.onClickEventExit();
    }
}
