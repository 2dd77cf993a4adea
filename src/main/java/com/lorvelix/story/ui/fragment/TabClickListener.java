/*
 * Handles taps on StoryFragment's tab headers. Tapping the tab that is already selected refreshes
 * the current cover. Tapping another tab animates the ViewPager to its page: friend to 0, hot to
 * 1, and any other view to 2.
 */
package com.lorvelix.story.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TabClickListener implements View.OnClickListener {
    final StoryFragment fragment;

    TabClickListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.isSelected()) {
            fragment.refreshCurrentCover();
        } else {
            if (v == fragment.tabFriend) {
                // Only the friend tab refreshes the cover before it switches pages.
                fragment.refreshCover();
                fragment.viewPager.setCurrentItem(0, true);
            } else if (v == fragment.tabHot) {
                fragment.viewPager.setCurrentItem(1, true);
            } else {
                fragment.viewPager.setCurrentItem(2, true);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
