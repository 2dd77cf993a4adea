package com.lorvelix.ui.activity;

import com.lorvelix.entity.InteractGroupMember;
import com.lorvelix.ui.view.interact.InteractGroupMembersSelectView;

import java.util.LinkedList;

/**
 * Each change of the pick shows the picked members' avatars in the header strip.
 */
class MemberSelectCallbackImpl implements InteractGroupMembersSelectView.OnMemberSelectedCallBack {
    final InteractGroupMembersSelectActivity owner;

    MemberSelectCallbackImpl(InteractGroupMembersSelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onMemberSelected(LinkedList<InteractGroupMember> selectedMembers) {
        owner.showSelectedMembers(selectedMembers);
    }
}
