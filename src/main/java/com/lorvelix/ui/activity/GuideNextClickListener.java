/*
 * Advances the guide's ViewPager by one page with a smooth scroll. On the last page, ViewPager
 * clamps the index, so the click leaves the page unchanged.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GuideNextClickListener implements View.OnClickListener {
	final GuidePageActivity activity;

    GuideNextClickListener(GuidePageActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		int currentPage = activity.viewPager.getCurrentItem();
		activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
        NBSEventTraceEngine.onClickEventExit();
	}
}
