/*
 * Request body for the fortune upload, serialised by Gson. It holds the wx nickname and uid, a
 * face resource, three scores, an intro and an optional matched friend.
 */
package com.lorvelix.components.facetest.network.http.data;

import com.google.gson.annotations.SerializedName;

public class FortunentellingParam {
    @SerializedName("wx_nickname")
    public String wxNickname;

    @SerializedName("wx_uid")
    public String wxUid;

    @SerializedName("face_res")
    public String faceRes;

    /**
     * The scores are strings rather than numbers, so they appear quoted in the JSON, for example
     * "80".
     */
    @SerializedName("fortune_score")
    public String fortuneScore;

    /**
     * 健康
     */
    @SerializedName("health_score")
    public String healthScore;

    /**
     * 爱情
     */
    @SerializedName("love_score")
    public String loveScore;

    @SerializedName("intro")
    public String intro;

    // 匹配结果
    @SerializedName("friend")
    public Friend friend;

    /**
     * Holds the friend's nickname and face resource, and the fortune, love and health amounts
     * under add_* keys.
     */
    public class Friend {

        @SerializedName("friend_wx_nickname")
        public String friendWxNickname;

        @SerializedName("friend_face_res")
        public String friendFaceRes;

        @SerializedName("add_fortune_score")
        public String addFortuneScore;

        @SerializedName("add_love_score")
        public String addLoveScore;

        @SerializedName("add_health_score")
        public String addHealthScore;

    }

}
