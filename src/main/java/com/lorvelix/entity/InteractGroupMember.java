package com.lorvelix.entity;

/**
 * A group member offered as a partner of a group interaction (fate test, funny action): the
 * member row with the member's own nickname and whether it is picked.
 */
public class InteractGroupMember extends GroupMember {
    private static final long serialVersionUID = 1L;

    public String nickname;
    public boolean mSelected;
}
