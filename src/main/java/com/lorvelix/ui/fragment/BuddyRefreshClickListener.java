/*
 * Click listener that forwards a tap to BuddyFragment.onRefreshClick between NBSEventTraceEngine
 * enter and exit calls; the tapped view itself is never inspected.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BuddyRefreshClickListener implements View.OnClickListener {

    final BuddyFragment fragment;

    BuddyRefreshClickListener(BuddyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onRefreshClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
