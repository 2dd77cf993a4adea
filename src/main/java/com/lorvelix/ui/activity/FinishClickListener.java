/*
 * Closes the video player activity when the bound view is clicked. The call sits between the
 * click-tracing enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FinishClickListener implements View.OnClickListener {

	private final PlayVideoActivity activity;

	FinishClickListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
