/*
 * Sends the group's mute setting whenever the switch changes.
 */
package com.lorvelix.ui.activity;

import android.widget.CompoundButton;

import com.lorvelix.group.GroupEngine;

class GroupMuteCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GroupDetailActivity activity;

    GroupMuteCheckListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sends 1 and unchecked sends 0, with no callback; a setChecked call from code
        // that changes the state fires this too.
        GroupEngine.getInstance().setGroupMute(activity.groupId, isChecked ? 1 : 0, null);
    }
}
