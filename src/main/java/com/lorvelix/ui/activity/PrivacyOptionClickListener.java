/*
 * Handles taps on the three privacy option rows. It hides all three check marks, then shows the
 * mark for the tapped row. It records that row's title resource and privacy type: 1 for all, 2 for
 * buddy and collagemate, 3 for buddy. It then refreshes the view.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PrivacyOptionClickListener implements View.OnClickListener {

	private final PrivacySelectActivity activity;

	PrivacyOptionClickListener(PrivacySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Clearing every mark first leaves exactly one visible after a known row is tapped. Any
		// other id leaves all marks hidden and the type unchanged.
		activity.allCheck.setVisibility(View.GONE);
		activity.buddyCheck.setVisibility(View.GONE);
		activity.collagemateCheck.setVisibility(View.GONE);
		switch (v.getId()) {
		case R.id.privacy_all_layout:
			activity.allCheck.setVisibility(View.VISIBLE);
			activity.limitTipView.setVisibility(View.GONE);
			activity.titleRes = R.string.privacy_select_all;
			activity.privacyType = 1;
			break;
		case R.id.privacy_buddy_collagemate_layout:
			activity.collagemateCheck.setVisibility(View.VISIBLE);
			if (activity.currentTipRes == R.string.privacy_story_look_limit_tip){
				activity.limitTipView.setVisibility(View.VISIBLE);
			}
			activity.titleRes = R.string.privacy_select_buddy_collagemate;
			activity.privacyType = 2;
			break;
		case R.id.privacy_buddy_layout:
			activity.buddyCheck.setVisibility(View.VISIBLE);
			if (activity.currentTipRes == R.string.privacy_story_look_limit_tip){
				activity.limitTipView.setVisibility(View.VISIBLE);
			}
			activity.titleRes = R.string.privacy_select_buddy;
			activity.privacyType = 3;
			break;
		}
		activity.refreshView();
		NBSEventTraceEngine.onClickEventExit();
	}
}
