/*
 * Exchanges an auth code for a token, refreshes that token, and loads user info from the server at
 * ServerUrls.getWxUrl(). Each method sets a CommonNetWorkListener that parses the body into
 * WXTokenInfo or WXUserInfo, with String errors. It then passes this instance and the call to the
 * shared executor.
 */
package com.lorvelix.network.http.data;

import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService;
import com.lorvelix.network.http.data.result.WXTokenInfo;
import com.lorvelix.network.http.data.result.WXUserInfo;
import com.lorvelix.qdapp.ServerUrls;

public class WeChatRequester extends BaseRequest {

    private ApiService.WechatApi api = RestUtility.create(ServerUrls.getWxUrl(), ApiService.WechatApi.class);

    public void getAccessToken(String code, NetCallback<WXTokenInfo, String> callback) {
        // Both token methods parse into WXTokenInfo. The listener is set before the call is
        // created inline and executed.
        super.setOnNetworkListener(new CommonNetWorkListener(callback, WXTokenInfo.class, String.class));
        HttpExecutor.getInstance().execute(this, api.getAccessToken(code));
    }

    public void refreshAccessToken(String refreshToken, NetCallback<WXTokenInfo, String> callback) {
        super.setOnNetworkListener(new CommonNetWorkListener(callback, WXTokenInfo.class, String.class));
        HttpExecutor.getInstance().execute(this, api.refreshAccessToken(refreshToken));
    }

    public void getUserInfo(String accessToken, String openId, NetCallback<WXUserInfo, String> callback) {
        super.setOnNetworkListener(new CommonNetWorkListener(callback, WXUserInfo.class, String.class));
        HttpExecutor.getInstance().execute(this, api.getUserInfo(accessToken, openId));
    }
}
