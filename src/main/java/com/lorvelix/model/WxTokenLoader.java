/*
 * After a WeChat token arrives, requests the user's info with its access token and openId and lets
 * WxUserInfoCallback report to the wrapped callback; a token failure goes straight to that
 * callback.
 */
package com.lorvelix.model;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.data.WeChatRequester;
import com.lorvelix.network.http.data.result.WXTokenInfo;

class WxTokenLoader implements NetCallback {
    final ShareLoginManager owner;
    final NetCallback callback;

    WxTokenLoader(ShareLoginManager owner, NetCallback callback) {
        this.owner=owner;
        this.callback=callback;
    }

    @Override
    public void onFailed(Object object) {
        notifyFailure((String)object);
    }

    @Override
    public void onSuccess(Object object) {
        fetchUserInfo((WXTokenInfo)object);
    }
    public void fetchUserInfo(WXTokenInfo info) {
        // The requester is created once on the owner and reused by later calls.
        if (owner.wxTokenRequest == null)
            owner.wxTokenRequest = new WeChatRequester();
        owner.wxTokenRequest.getUserInfo(info.accessToken, info.openId, new WxUserInfoCallback(this));
    }

    public void notifyFailure(String message) {
        if(callback!=null)
            callback.onFailed(message);
    }
}
