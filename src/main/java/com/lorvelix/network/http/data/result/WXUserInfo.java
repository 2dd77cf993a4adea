/*
 * SerializedName maps openid, nickname and unionid to camel-case fields for Gson; sex and
 * headimgurl keep the reply's own keys.
 */
package com.lorvelix.network.http.data.result;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat user (sns/userinfo).
 */
public class WXUserInfo {
    @SerializedName("openid")
    public String openId;
    @SerializedName("nickname")
    public String nickName;
    @SerializedName("unionid")
    public String unionId;
    public int sex;
    public String headimgurl;
}
