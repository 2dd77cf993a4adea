/*
 * Gson-mapped record of a matched friend; every field, including the coordinates and the match
 * time, is kept as a string under its JSON name.
 */
package com.lorvelix.components.chance.entity;

import com.google.gson.annotations.SerializedName;

public class MatchFriend {
    @SerializedName("jid")
    public String jid;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("lat")
    public String lat;
    @SerializedName("lng")
    public String lng;
    @SerializedName("gender")
    public String gender;
    @SerializedName("match_time")
    public String match_time;
}
