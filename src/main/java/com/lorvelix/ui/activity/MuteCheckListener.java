package com.lorvelix.ui.activity;

import android.widget.CompoundButton;

import com.lorvelix.group.GroupEngine;

class MuteCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GroupDetailActivity activity;

    MuteCheckListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        GroupEngine.getInstance().setGroupMute(activity.groupId, isChecked ? 1 : 0, null);
    }
}
