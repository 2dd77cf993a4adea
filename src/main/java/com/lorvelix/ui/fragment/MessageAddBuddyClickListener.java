/*
 * Opens the add-buddy screen, built from the owning message fragment's host activity, when its
 * view is clicked.
 */
package com.lorvelix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.lorvelix.ui.activity.AddBuddyActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * The fragment must be attached, since the intent is built from its host activity.
 */
class MessageAddBuddyClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    MessageAddBuddyClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter call here and its exit call at the end bracket the click's
        // work; the two stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(fragment.getActivity(), AddBuddyActivity.class);
        fragment.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
