/*
 * Forwards a switch change to the activity's privacy update. It passes -1 for the first three
 * values and 1 or 0 for checked or unchecked.
 */
package com.lorvelix.ui.activity;

import android.widget.CompoundButton;

class PrivacyCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final PrivacySelectActivity activity;

	PrivacyCheckedListener(PrivacySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.updatePrivacy(-1, -1, -1, isChecked ? 1 : 0);
	}
}
