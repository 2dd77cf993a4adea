/*
 * Receives Weibo authorization results. A valid token goes to loginByThirdParty with its expiry,
 * refresh token and uid, using the activity's Weibo login type and callback. An invalid token, an
 * exception or a cancel shows a message on the UI thread.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboLoginListener implements WeiboAuthListener {
    final NewLoginActivity activity;

    WeiboLoginListener(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        if (accessToken.isSessionValid()) {
            // This call runs on the listener's own thread, unlike the failure paths, which use
            // runOnUiThread.
            this.activity.loginByThirdParty(this.activity.weiboLoginType, this.activity.thirdPartyCallback, accessToken.getToken(), accessToken.getExpiresTime(), accessToken.getRefreshToken(), accessToken.getUid());
        } else {
            this.activity.runOnUiThread(new WeiboTokenFailRunnable(this));
        }
        // The bundle is cleared on both paths once the token has been read from it.
        values.clear();
    }

    @Override
    public void onWeiboException(WeiboException e) {
        this.activity.runOnUiThread(new WeiboExceptionRunnable(this, e));
    }

    @Override
    public void onCancel() {
        this.activity.runOnUiThread(new WeiboTokenCancelRunnable(this));
    }
}
