/*
 * Sends the group's pin-to-top setting whenever the switch changes.
 */
package com.lorvelix.ui.activity;

import android.widget.CompoundButton;

import com.lorvelix.group.GroupEngine;

class GroupTopCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GroupDetailActivity activity;

    GroupTopCheckListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checked state is sent as a boolean, and with a null callback nothing reacts to the
        // result.
        GroupEngine.getInstance().setGroupTop(activity.groupId, isChecked, null);
    }
}
