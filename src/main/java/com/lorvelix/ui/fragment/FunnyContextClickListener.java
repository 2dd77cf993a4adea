package com.lorvelix.ui.fragment;

import android.content.Intent;

import com.lorvelix.listener.BindContextClickListener;
import com.lorvelix.ui.activity.InteractGroupMembersSelectActivity;

/**
 * Clicks of the funny dialog that need its fragment: the tips, the group's member picker (its
 * answer comes back as request 10) and closing.
 */
class FunnyContextClickListener implements BindContextClickListener {
    final FunnyFragment owner;

    FunnyContextClickListener(FunnyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAboutClick() {
        FunnyTips.show(owner.getActivity());
    }

    @Override
    public void onSelectMembersClick(boolean fromMore) {
        Intent intent = new Intent(owner.getActivity(), InteractGroupMembersSelectActivity.class);
        intent.putExtra("qudian.intent.extra.group.members.GROUPID", owner.groupId);
        intent.putExtra("qudian.intent.extra.group.members.limit.by.SOURCE", com.lorvelix.model.InteractCommonType.FUNNY);
        owner.startActivityForResult(intent, 10);
    }

    @Override
    public void onClose() {
        owner.dismiss();
    }

    @Override
    public void onBindContextClick() {
        FunnyTips.show(owner.getActivity());
    }
}
