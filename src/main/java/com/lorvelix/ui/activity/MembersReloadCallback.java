/*
 * Redraws GroupDetailActivity's members after a group request succeeds. The result object is
 * ignored: the group is read again from GroupInfoCache, and the redraw is posted to the activity's
 * handler. Errors and cancels leave the screen unchanged.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.GroupInfoCache;

/**
 * The group came back from the server: its members are drawn again.
 */
class MembersReloadCallback implements ResultCallback {
    final GroupDetailActivity activity;

    MembersReloadCallback(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object result) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                // Title and member parsing both read groupInfo, so it is replaced before them.
                activity.groupInfo = GroupInfoCache.getInstance().getGroup(activity.groupId, true);
                activity.refreshTitle();
                activity.parseMembers();
                activity.membersAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(Object error) {
    }

    @Override
    public void onCancel() {
    }
}
