package com.lorvelix.protocol.model;

/**
 * A group as gp_get_group / gp_get_group_list reply it; member holds the members as a JSON array.
 */
public class QdGroupInfo {

    public long gid;
    public String name;
    public String owner;
    public int member_count;
    public int max_membere_count;
    public int type;
    public int stat;
    public String position;
    public String member;
    public int blackout_end_time;
    public long last_message_id;
    public int top;
    public int mute;
    public int qr_code;
}
