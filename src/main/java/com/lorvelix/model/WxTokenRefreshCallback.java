/*
 * Handles the result of a WeChat token refresh: success passes the new token to the owner's
 * handleWxToken, and failure drops the stored token and tells the pending wxTokenCallback once.
 */
package com.lorvelix.model;

import android.util.Log;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.data.result.WXTokenInfo;

class WxTokenRefreshCallback implements NetCallback {
    final ShareLoginManager owner;
    WxTokenRefreshCallback(ShareLoginManager owner) {
        this.owner=owner;
    }

    @Override
    public void onFailed(Object object) {
        handleTokenFailure((String)object);
    }

    @Override
    public void onSuccess(Object object) {
        handleTokenSuccess((WXTokenInfo)object);
    }
    public void handleTokenSuccess(WXTokenInfo tokenInfo) {
        if (owner.wxToken != null) {// keep the unionId of the previous token
            tokenInfo.unionId = owner.wxToken.unionId;
        }
        owner.handleWxToken(tokenInfo);
    }

    public void handleTokenFailure(String error) {
        // Clears the saved token and the in-memory token before the callback runs, so the callback
        // sees no token; nulling wxTokenCallback afterwards keeps it from being called again.
        ComponentCache.getInstance().removeObject(WXTokenInfo.class);
        owner.wxToken = null;
        if (owner.wxTokenCallback != null) {
            owner.wxTokenCallback.onFailed(error);
        }
        Log.i("ssssss","null--refreshWXToken");
        owner.wxTokenCallback = null;
    }
}
