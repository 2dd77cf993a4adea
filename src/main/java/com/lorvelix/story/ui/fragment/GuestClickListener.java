/*
 * Click handler for the guest fragment that calls its refreshHot, wrapped in NBSEventTraceEngine
 * enter and exit calls so the click is traced as one event.
 */
package com.lorvelix.story.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GuestClickListener implements View.OnClickListener {
    final StoryGuestFragment fragment;

    GuestClickListener(StoryGuestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.refreshHot();
        NBSEventTraceEngine.onClickEventExit();
    }
}
