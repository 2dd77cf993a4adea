/*
 * Handles a tap on a member's reduce icon by opening the delete confirmation dialog for that
 * member.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.lorvelix.entity.GroupMember;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DeleteButtonClickListener implements View.OnClickListener {
    final GroupMemberAdapter adapter;

    DeleteButtonClickListener(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The member is read from the tapped view's tag, which GroupMemberAdapter.getView sets on
        // the reduce icon before attaching this listener.
        GroupMember member = (GroupMember) v.getTag();
        adapter.showDeleteDialog(member);
        NBSEventTraceEngine.onClickEventExit();
    }
}
