/*
 * Opens AddBuddyActivity from the owning BuddyFragment's activity when its view is tapped. The
 * launch sits between NBSEventTraceEngine click enter and exit calls.
 */
package com.lorvelix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.lorvelix.ui.activity.AddBuddyActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddBuddyClickListener implements View.OnClickListener {

    final BuddyFragment fragment;

    AddBuddyClickListener(BuddyFragment fragment) {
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
