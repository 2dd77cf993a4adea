package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * The add button above the members picks more buddies to add.
 */
class MembersMoreClickListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    MembersMoreClickListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.selectMembers();
        NBSEventTraceEngine.onClickEventExit();
    }
}
