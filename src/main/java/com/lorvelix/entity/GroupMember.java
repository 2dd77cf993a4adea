package com.lorvelix.entity;

/**
 * One member of a group as the member rows show it: nick in the group, avatar, the name the
 * member gave, whether the member is my buddy and the number of common contacts.
 */
public class GroupMember implements java.io.Serializable {
    public String jid;
    public String nick;
    public String avatar;
    public String alias;
    public boolean isBuddy;
    public int relaNum;
}
