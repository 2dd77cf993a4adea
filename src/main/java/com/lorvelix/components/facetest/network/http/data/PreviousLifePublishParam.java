/*
 * Request body for publishing a previous-life result, serialised by Gson, along with the wx
 * identity and an extension type.
 */
package com.lorvelix.components.facetest.network.http.data;

import com.google.gson.annotations.SerializedName;

public class PreviousLifePublishParam {
    @SerializedName("name")
    public String name;

    @SerializedName("tags")
    public String[] tags;

    @SerializedName("res")
    public String res;

    @SerializedName("thumbnail")
    public String thumbnail;

    /**
     * Because type is a primitive int, a value never set is still sent as 0 and is never omitted.
     */
    @SerializedName("type")
    public int type;

    @SerializedName("wx_nickname")
    public String wx_nickname; // 微信昵称

    @SerializedName("wx_uid")
    public String wx_uid; // 微信id

    @SerializedName(value = "ext_type")
    public String ext_type; // 扩展类型
}
