/*
 * Syncs DiscoveryFragment's header with its ViewPager. The red underline follows scrolling at 90dp
 * per page. On selection, the friend and hot tabs' selected states and currentPage are updated.
 */
package com.lorvelix.ui.fragment;

import android.support.v4.view.ViewPager;

import com.lorvelix.utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DiscoveryPageChangeListener implements ViewPager.OnPageChangeListener {

    final DiscoveryFragment fragment;

    DiscoveryPageChangeListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fragment.redLine.setTranslationX((position + positionOffset) * DensityUtils.dpToPx(fragment.getActivity(), 90.0F));
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Page 2 clears neither tab's selection, so the previous tab stays marked and only
        // currentPage changes.
        switch (position) {
            case 0:
                fragment.friendTab.setSelected(true);
                fragment.hotTab.setSelected(false);
                break;
            case 1:
                fragment.friendTab.setSelected(false);
                fragment.hotTab.setSelected(true);
                // Selecting page 1 turns the play dot off, and nothing in this listener turns it
                // back on.
                fragment.setPlayDotVisible(false);
                break;
        }
        fragment.currentPage = position;
        NBSEventTraceEngine.onPageSelectedExit();
    }
}
