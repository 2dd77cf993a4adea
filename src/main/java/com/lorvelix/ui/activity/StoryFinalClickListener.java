/*
 * Click handler that clears the fragment's guideShowing flag and then calls its resume method,
 * wrapped in the NBS click trace calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StoryFinalClickListener implements android.view.View.OnClickListener {
    final StoryFinalFragment fragment;

    StoryFinalClickListener(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.guideShowing = false;
        fragment.resume();
        NBSEventTraceEngine.onClickEventExit();
    }
}
