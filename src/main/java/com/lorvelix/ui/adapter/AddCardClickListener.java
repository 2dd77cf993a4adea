/*
 * Forwards a tap on the add card to the owning StorySchoolAdapter's addListener.onAddStory when
 * one is set, with the trace engine's enter and exit calls around the handler.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddCardClickListener implements View.OnClickListener {
    final StorySchoolAdapter outer;

    AddCardClickListener(StorySchoolAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (outer.addListener != null) outer.addListener.onAddStory();
        NBSEventTraceEngine.onClickEventExit();
    }
}
