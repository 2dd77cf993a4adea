/*
 * Public-field holder with no behavior. UpdateBuddyReq(QdUserInfo) reads its jid, alias, pin_ids,
 * scenario, top and mute.
 */
package com.lorvelix.protocol.model;

/**
 * A user or buddy as the protocol replies describe it (buddy lists, group members, profile updates).
 */
public class QdUserInfo {

    public String jid;
    public String gender;
    public String birthday;
    public String nickname;
    /**
     * UpdateBuddyReq sends alias, not nickname, as the buddy's nickname attribute.
     */
    public String alias;
    public String avatar;
    public String email;
    public String platform;
    public String device_token;
    public String device_id;
    public String device_type;
    public String app_verison;
    public int show_preview;
    public int vip;
    public String phone;
    public String bio;
    public String lables;
    public String mood;
    public String vocation;
    public String company;
    public String hometown;
    public String relationship;
    public String education;
    public String position;
    public int com_contact;
    public int is_buddy;
    public String background;
    public int scenario;
    /**
     * scenario, top and mute default to 0, and UpdateBuddyReq sends any value of at least 0. So
     * copying a fresh instance sends all three as 0.
     */
    public int meet_time;
    public int care;
    public int care_from;
    public String pin_ids;
    public int star;
    public String vcr;
    public int _state;
    public String vip_type;
    public String vip_jid;
    public int top;
    public int mute;
    public int is_relation;
    public int rebuddy_count;
    public int capture_count;
    public int rebuddy_show_threshold;
    public int buddy_count;
}
