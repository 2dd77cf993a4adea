/*
 * Handles the confirm button in the delete dialog by asking the group engine to remove the chosen
 * member from the adapter's group.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.lorvelix.entity.GroupMember;
import com.lorvelix.group.GroupEngine;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final GroupMemberAdapter adapter;
    final GroupMember member;

    ConfirmDeleteClickListener(GroupMemberAdapter adapter, GroupMember member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The group id and the member's jid and nick identify the removal. The result comes back
        // through DeleteRequestCallback, which holds this listener so the runnables can reach the
        // adapter and member.
        GroupEngine.getInstance().removeMember(adapter.groupId,
                member.jid,
                member.nick,
                new DeleteRequestCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
