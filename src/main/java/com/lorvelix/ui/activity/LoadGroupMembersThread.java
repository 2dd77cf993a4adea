/*
 * Loads a group's members off the UI thread and marks as selected those whose jid is a key of
 * hisMembers. It then hands the list and the selected ones to membersView and to
 * showSelectedMembers on the UI thread.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.entity.InteractGroupMember;
import com.lorvelix.model.UserInfoCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Reads the group's members off the UI thread, marks those picked before (by jid), and shows
 * them in the picker with the earlier pick in the header.
 */
class LoadGroupMembersThread extends Thread {
    final InteractGroupMembersSelectActivity owner;
    final long groupId;
    final HashMap<String, InteractGroupMember> hisMembers;

    LoadGroupMembersThread(InteractGroupMembersSelectActivity owner, long groupId, HashMap<String, InteractGroupMember> hisMembers) {
        this.owner = owner;
        this.groupId = groupId;
        this.hisMembers = hisMembers;
    }

    @Override
    public void run() {
        // A new list is built from the cache's result, so this thread and the views do not share
        // the cache's list object.
        final ArrayList<InteractGroupMember> members = new ArrayList<InteractGroupMember>(
                UserInfoCache.getInstance().getGroupMembers(String.valueOf(groupId)));
        final LinkedList<InteractGroupMember> picked = new LinkedList<InteractGroupMember>();
        for (InteractGroupMember m : members) {
            // A null map selects nobody. Every member's flag is set both ways, so flags left from
            // earlier are overwritten.
            m.mSelected = hisMembers != null && hisMembers.containsKey(m.jid);
            if (m.mSelected) {
                picked.add(m);
            }
        }
        // View changes must run on the UI thread. picked keeps the members' list order.
        owner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                owner.membersView.setinteractGroupMembers(members);
                owner.membersView.getAdapter().setSelectedMembers(picked);
                owner.membersView.notifyDataSetChanged();
                owner.showSelectedMembers(picked);
            }
        });
    }
}
