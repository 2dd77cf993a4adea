package com.lorvelix.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The QQ sign-in reply (JSON from the QQ SDK), also kept in ComponentCache. expires_in is in
 * seconds; updateTime (milliseconds) is set by the app when it saves the result.
 */
public class QQResult {
    @SerializedName("ret")
    public int ret;
    @SerializedName("openid")
    public String openId;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("expires_in")
    public long expires_in;
    public long updateTime;
}
