package com.lorvelix.network.http.data.result;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat access token (sns/oauth2/access_token); updateTime, refreshTokenTime and versionName are
 * kept by the app with the cached token.
 */
public class WXTokenInfo {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("expires_in")
    public long expiresIn;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("openid")
    public String openId;
    @SerializedName("unionid")
    public String unionId;
    public String scope;
    public long updateTime;
    public long refreshTokenTime;
    public String versionName;
}
