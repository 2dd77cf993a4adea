/*
 * Opens AddBuddyActivity from DiscoveryFragment's activity on a tap, the same launch
 * BuddyFragment's add-buddy listener performs. The launch sits between NBSEventTraceEngine enter
 * and exit calls.
 */
package com.lorvelix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.lorvelix.ui.activity.AddBuddyActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DiscoveryAddBuddyClickListener implements View.OnClickListener {

    final DiscoveryFragment fragment;

    DiscoveryAddBuddyClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(fragment.getActivity(), AddBuddyActivity.class);
        fragment.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
