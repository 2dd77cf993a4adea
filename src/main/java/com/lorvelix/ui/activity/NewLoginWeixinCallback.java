/*
 * Turns the outcome of the Weixin token request into the next login step. On success the data is
 * cast to WXTokenInfo and, when present, passed with the Weixin type and platform to
 * thirdPartyLogin. On failure the error is logged and an error toast is posted to the UI thread.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.data.result.WXTokenInfo;
import com.lorvelix.utils.Logger;

class NewLoginWeixinCallback implements NetCallback {
    final NewLoginActivity activity;

    NewLoginWeixinCallback(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override // com.lorvelix.components.common.network.NetCallback
    public void onSuccess(Object data) {
        onTokenReceived((WXTokenInfo) data);
    }

    @Override // com.lorvelix.components.common.network.NetCallback
    public void onFailed(Object error) {
        // The failure value must be a String, or this cast throws.
        onTokenFailed((String) error);
    }

    public void onTokenReceived(WXTokenInfo tokenInfo) {
        // A null token info ends the flow with no toast, leaving the progress dialog as it is.
        if (tokenInfo != null) {
            this.activity.thirdPartyLogin(this.activity.weixinType, this.activity.weixinPlatform, tokenInfo.accessToken, tokenInfo.expiresIn, tokenInfo.refreshToken, tokenInfo.openId);
        }
    }

    public void onTokenFailed(String error) {
        Logger.d(this.activity.TAG, "get Weixin Token Failed!");
        this.activity.runOnUiThread(new NewLoginWeixinErrorRunnable(this));
    }
}
