package com.lorvelix.components.drift.entity;

/**
 * The thrower of a bottle as the mod server sends it in a box (BoxInfo.userinfo).
 */
public class UserInfo {
    public String jid;
    public String nickname;
    public String avatar;
    public String gender;
    public String birthday;
    /**
     * JSON text of a Hometown.
     */
    public String hometown;
    /**
     * Parsed from hometown once and kept (BoxInfo.getHometownName).
     */
    public String hometownName;

    public static class Hometown {
        public String name;
        public Hometown sub;
    }
}
