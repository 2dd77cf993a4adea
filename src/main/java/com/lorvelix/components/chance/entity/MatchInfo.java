package com.lorvelix.components.chance.entity;

import com.google.gson.annotations.SerializedName;
import com.lorvelix.components.common.network.data.ComponentUserInfo;

/**
 * A radar match: the stranger, when the match was made (yyyy-MM-dd HH:mm:ss), the familiarity
 * reached and whether the "complete" hint was shown.
 */
public class MatchInfo {
    @SerializedName("userinfo")
    public ComponentUserInfo userInfo;
    @SerializedName("match_time")
    public String matchTime;
    public int familiarity;
    @SerializedName("complete_hint")
    public int completeHint;
}
