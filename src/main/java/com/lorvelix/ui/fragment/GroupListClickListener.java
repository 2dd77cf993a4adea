/*
 * Opens MyGroupListActivity from BuddyFragment's activity on a tap. The tapped view is only passed
 * to the NBSEventTraceEngine enter call that brackets the launch.
 */
package com.lorvelix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.lorvelix.ui.activity.MyGroupListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GroupListClickListener implements View.OnClickListener {

    final BuddyFragment fragment;

    GroupListClickListener(BuddyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(fragment.getActivity(), MyGroupListActivity.class);
        fragment.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
