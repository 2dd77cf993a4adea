/*
 * Keeps StoryFragment's three-tab header in step with its ViewPager. While paging it slides the
 * red indicator line, and when a page settles it selects one of the friend, hot and new tabs and
 * stores the index in currentTab.
 */
package com.lorvelix.story.ui.fragment;

import android.support.v4.view.ViewPager;

import com.lorvelix.utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StoryPageChangeListener implements ViewPager.OnPageChangeListener {
    final StoryFragment fragment;

    StoryPageChangeListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {
        // Each tab slot is 75dp wide, so the line sits at (pos + posOffset) × dip2px(75); halfway
        // from page 0 to page 1 gives 0.5 × dip2px(75).
        fragment.redLine.setTranslationX((pos + posOffset) * DensityUtils.dip2px(fragment.getActivity(), 75.0F));
    }

    @Override
    public void onPageSelected(int pos) {
        NBSEventTraceEngine.onPageSelectedEnter(pos, this);
        switch (pos) {
            case 0:
                fragment.tabFriend.setSelected(true);
                fragment.tabHot.setSelected(false);
                fragment.tabNew.setSelected(false);
                // Opening the friend page hides its dot; the other pages leave the dot as it was.
                fragment.setFriendDotVisible(false);
                break;
            case 1:
                fragment.tabFriend.setSelected(false);
                fragment.tabHot.setSelected(true);
                fragment.tabNew.setSelected(false);
                break;
            case 2:
                fragment.tabFriend.setSelected(false);
                fragment.tabHot.setSelected(false);
                fragment.tabNew.setSelected(true);
                break;
            default:
                break;
        }
        // currentTab is written for every position, even one outside 0–2 that changed no tab.
        fragment.currentTab = pos;
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
