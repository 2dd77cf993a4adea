/*
 * Public-field holder with no behavior. Its fields overlap QdUserInfo; it adds local_avatar,
 * auto_destroy and diamond, and lacks vip_type, vip_jid, top, mute and the count fields.
 */
package com.lorvelix.protocol.model;

/**
 * A user of the dislike (black) list as the protocol replies describe it.
 */
public class QdBlackUserInfo {

    public String jid;
    public String gender;
    public String birthday;
    public String nickname;
    public String alias;
    public String avatar;
    public String local_avatar;
    public String email;
    public String platform;
    public String device_token;
    public String device_id;
    public String device_type;
    public String app_verison;
    /**
     * show_preview and vip are Integer here, not int as in QdUserInfo, so an unset value stays
     * null.
     */
    public Integer show_preview;
    public Integer vip;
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
    public int meet_time;
    public int care;
    public int care_from;
    public int auto_destroy;
    public String pin_ids;
    public int diamond;
    public int star;
    public String vcr;
    public int _state;
}
