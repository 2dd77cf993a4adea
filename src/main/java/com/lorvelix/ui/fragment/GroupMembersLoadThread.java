package com.lorvelix.ui.fragment;

import com.lorvelix.entity.InteractGroupMember;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.ui.tools.UiThreadHelper;

import java.util.LinkedList;

/**
 * Loads the members of the funny dialog's group off the main thread and shows them in its view,
 * with the button to the full list when there are more than it shows.
 */
class GroupMembersLoadThread extends Thread {
    final FunnyFragment owner;

    GroupMembersLoadThread(FunnyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final LinkedList<InteractGroupMember> members = UserInfoCache.getInstance().getGroupMembers(String.valueOf(owner.groupId));
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                owner.groupMembers = members;
                owner.funnyView.setCurrentGroupMembersData(members);
                owner.funnyView.notifyGroupMemberDataSetChanged();
                if (members.size() > owner.visibleMemberLimit) {
                    owner.funnyView.setButtonGroupListVisiable();
                } else {
                    owner.funnyView.setButtonGroupListGone();
                }
            }
        });
    }
}
