/*
 * Turns switch toggles on the settings screen into setting changes: three limit switches call
 * updateLimitSettings, and the auto-load switch writes a preference.
 */
package com.lorvelix.ui.activity;

import android.widget.CompoundButton;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.group.UserManager;
import com.lorvelix.qdapp.R;

class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SettingSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.limit_chat_switch:
                // Each limit switch fills one of four slots with encodeFlags(true, false,
                // !isChecked) and -1 in the rest; chat uses slot one, commit slot two, check slot
                // three, none uses slot four.
                activity.updateLimitSettings(UserManager.encodeFlags(true, false, !isChecked), -1, -1, -1);
                break;
            case R.id.limit_check_switch:
                activity.updateLimitSettings(-1, -1, UserManager.encodeFlags(true, false, !isChecked), -1);
                break;
            case R.id.limit_commit_switch:
                activity.updateLimitSettings(-1, UserManager.encodeFlags(true, false, !isChecked), -1, -1);
                break;
            case R.id.auto_load_switch:
                // auto_load stores isChecked as is, without the inversion the limit switches
                // apply.
                PreferenceManager.getInstance().putBoolean("auto_load", isChecked);
                break;
        }
    }
}
