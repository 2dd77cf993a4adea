/*
 * On a tap, starts AddMeBuddyActivity through its static start helper, with the owning
 * BuddyFragment's activity as context, between NBSEventTraceEngine click enter and exit calls.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.lorvelix.ui.activity.AddMeBuddyActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddMeClickListener implements View.OnClickListener {

    final BuddyFragment fragment;

    AddMeClickListener(BuddyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        AddMeBuddyActivity.start(fragment.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
