package com.lorvelix.components.chance.network.http.data.response;

import com.google.gson.annotations.SerializedName;
import com.lorvelix.components.chance.entity.MatchInfo;

/**
 * Reply of the radar match (POST api/radar2/v2/talk?match, GET .../{jid}?match).
 */
public class MatchFriendResponse {
    public String ret;
    @SerializedName("match_id")
    public String matchId;
    public MatchInfo info;
}
