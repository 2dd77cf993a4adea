package com.lorvelix.ui.activity;

import android.widget.CompoundButton;

import com.lorvelix.group.GroupEngine;

/**
 * Whether the group chat shows the members' nicks; kept on this device only.
 */
class DisplayNickCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GroupDetailActivity activity;

    DisplayNickCheckListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        GroupEngine.getInstance().updateDisplayNick(activity.groupId, isChecked);
        activity.groupInfo.display_nick = isChecked ? 1 : 0;
    }
}
