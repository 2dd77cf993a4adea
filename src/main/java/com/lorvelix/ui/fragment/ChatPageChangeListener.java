/*
 * Keeps ChatFragment's tab header in step with its ViewPager. While paging it slides the red
 * underline, and once a page settles it marks the matching tab selected and stores the page in
 * currentPage.
 */
package com.lorvelix.ui.fragment;

import android.support.v4.view.ViewPager;

import com.lorvelix.utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ChatPageChangeListener implements ViewPager.OnPageChangeListener {

    final ChatFragment fragment;

    ChatPageChangeListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The offset is (position + fraction) × 90dp. For example, halfway from page 0 to page 1
        // gives 0.5 × 90dp = 45dp.
        fragment.redLine.setTranslationX((position + positionOffset) * DensityUtils.dpToPx(fragment.getActivity(), 90.0F));
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Positions above 1 leave both tabs' selection unchanged but still update currentPage.
        switch (position) {
            case 0:
                fragment.messageTab.setSelected(true);
                fragment.buddyTab.setSelected(false);
                break;
            case 1:
                fragment.messageTab.setSelected(false);
                fragment.buddyTab.setSelected(true);
                break;
        }
        fragment.currentPage = position;
        NBSEventTraceEngine.onPageSelectedExit();
    }
}
