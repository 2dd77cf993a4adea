package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lorvelix.model.GroupInfoCache;

/**
 * Group changes (4167, e.g. a rename) and member changes (4168) reload the group from the cache
 * and redraw the title, the name and the members; a group no longer in the cache closes the screen.
 */
class GroupEventHandler extends Handler {
    final GroupDetailActivity activity;

    GroupEventHandler(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4167:
            case 4168:
                activity.groupInfo = GroupInfoCache.getInstance().getGroup(activity.groupId, true);
                // The group is no longer mine (I left or was removed): the screen closes.
                if (activity.groupInfo == null) {
                    activity.finish();
                    break;
                }
                activity.refreshTitle();
                activity.groupNameView.setText(activity.groupInfo.name);
                activity.parseMembers();
                activity.membersAdapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
