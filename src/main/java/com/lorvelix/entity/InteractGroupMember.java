package com.lorvelix.entity;

/**
 * A group member offered as a partner of a group interaction (fate test, funny action): the
 * member row with the member's own nickname and whether it is picked. Two rows of the same jid are
 * the same member (the picker's rows match the dialog's by equals).
 */
public class InteractGroupMember extends GroupMember {
    private static final long serialVersionUID = 1L;

    public String nickname;
    public boolean mSelected;

    @Override
    public boolean equals(Object o) {
        return o instanceof InteractGroupMember && jid != null && jid.equals(((InteractGroupMember) o).jid);
    }

    @Override
    public int hashCode() {
        return jid == null ? 0 : jid.hashCode();
    }
}
