/*
 * Routes the member picker's callbacks to InteractGroupMembersSelectActivity. Back closes the
 * picker without setting any result, while finish stores the picked members in the result intent
 * before closing.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.lorvelix.entity.InteractGroupMember;
import com.lorvelix.listener.ActivityListener;

import java.util.LinkedList;

/**
 * Back closes the picker; finish closes it with the picked members as its result
 * ("qudian.intent.extra.group.members.for.RESULT").
 */
class ActivityListenerImpl implements ActivityListener {
    final InteractGroupMembersSelectActivity owner;

    ActivityListenerImpl(InteractGroupMembersSelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onBack() {
        owner.finish();
    }

    @Override
    public void onFinish(LinkedList<InteractGroupMember> selectedMembers) {
        // A new LinkedList copy is stored, so later edits to selectedMembers do not change the
        // returned extra.
        owner.setResult(Activity.RESULT_OK, new Intent().putExtra("qudian.intent.extra.group.members.for.RESULT",
                new LinkedList<InteractGroupMember>(selectedMembers)));
        owner.finish();
    }
}
