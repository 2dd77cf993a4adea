package com.lorvelix.ui.activity;

import android.widget.CompoundButton;

import com.lorvelix.group.GroupEngine;

class TopCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GroupDetailActivity activity;

    TopCheckListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        GroupEngine.getInstance().setGroupTop(activity.groupId, isChecked, null);
    }
}
