/*
 * Ends the guide when the footer's skip control is clicked, calling finishGuide on the activity
 * that owns the footer.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GuideSkipClickListener implements View.OnClickListener {
	final GuidePageActivity.GuideFooter host;

    GuideSkipClickListener(GuidePageActivity.GuideFooter host) {
        this.host = host;
	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		host.activity.finishGuide();
        NBSEventTraceEngine.onClickEventExit();
	}
}
