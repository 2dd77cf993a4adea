package com.lorvelix.listener;

import com.lorvelix.entity.InteractGroupMember;

import java.util.LinkedList;

/**
 * The member picker's title bar: back leaves without a pick, finish hands the picked members back.
 */
public interface InteractActivityListener {

    void onBack();

    void onFinish(LinkedList<InteractGroupMember> selectedMembers);
}
