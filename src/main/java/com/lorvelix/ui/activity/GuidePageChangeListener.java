/*
 * Keeps the guide screen in step with its ViewPager. Each selected page is reported to the
 * activity's onPageChanged, and the footer's page marker updates once scrolling settles.
 */
package com.lorvelix.ui.activity;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuidePageActivity activity;

    GuidePageChangeListener(GuidePageActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// State 0 is ViewPager's idle state, so the footer changes only after a swipe or smooth
		// scroll ends, not mid-drag.
		if (arg0 == 0) {
			int currentPage = activity.viewPager.getCurrentItem();
			activity.footer.setSelectedPage(currentPage);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
		int currentPage = activity.viewPager.getCurrentItem();
		activity.onPageChanged(currentPage);
		NBSEventTraceEngine.onPageSelectedExit();
	}

}
