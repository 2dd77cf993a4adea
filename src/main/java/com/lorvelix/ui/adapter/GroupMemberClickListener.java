/*
 * Handles a tap on a grid cell. A tap on the toggle cell switches edit mode and redraws the grid.
 * A tap on a member cell in view mode opens that member's profile. A member cell tapped in edit
 * mode does nothing here.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.lorvelix.entity.GroupMember;
import com.lorvelix.ui.activity.ProfileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GroupMemberClickListener implements View.OnClickListener {
    final GroupMemberAdapter adapter;
    final int position;

    GroupMemberClickListener(GroupMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The toggle cell is found by comparing the stored position with the current member count;
        // with 5 members it is position 5.
        if(position == adapter.members.size()){
            if(adapter.editMode == 1){
                adapter.editMode = 0;
            }else{
                adapter.editMode = 1;
            }
            adapter.notifyDataSetChanged();
        }else if(adapter.editMode == 0){
            GroupMember member = adapter.members.get(position);
            ProfileActivity.start(adapter.context, member.jid, member.avatar);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
