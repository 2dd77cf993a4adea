/*
 * Handles tab taps on DiscoveryFragment's header. A selected tab refreshes the current page, and
 * an unselected one moves the ViewPager.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DiscoveryClickListener implements View.OnClickListener {

    final DiscoveryFragment fragment;

    DiscoveryClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Unlike the chat header, a selected tab only refreshes, and no page change follows.
        if (view.isSelected()) {
            fragment.refreshCurrentFragment();
        } else {
            if (view == fragment.friendTab) {
                fragment.viewPager.setCurrentItem(0, true);
            } else if (view == fragment.hotTab) {
                fragment.viewPager.setCurrentItem(1, true);
            } else {
                fragment.viewPager.setCurrentItem(2, true);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
