/*
 * Bridges the untyped NetCallback results of a token request to ShareLoginManager. On success the
 * result is cast to WXTokenInfo and passed to handleWxToken; on failure it is cast to a String
 * message.
 */
package com.lorvelix.model;

import android.util.Log;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.data.result.WXTokenInfo;

class WXTokenCallback implements NetCallback{
    final ShareLoginManager tokenFetcher;

    WXTokenCallback(ShareLoginManager tokenFetcher) {
        this.tokenFetcher = tokenFetcher;
    }

    @Override
    public void onFailed(Object o) {
        handleTokenFailure((String) o);
    }

    @Override
    public void onSuccess(Object o) {
        handleTokenInfo((WXTokenInfo) o);
    }

    public void handleTokenInfo(WXTokenInfo tokenInfo) {
        this.tokenFetcher.handleWxToken(tokenInfo);
    }

    /**
     * Forwards the error to the manager's pending wxTokenCallback when one is set, then clears it
     * so that callback is not fired again.
     */
    public void handleTokenFailure(String errMsg) {
        if (this.tokenFetcher.wxTokenCallback != null) {
            this.tokenFetcher.wxTokenCallback.onFailed(errMsg);
        }
        Log.i("ssssss", "null--getWXToken");
        this.tokenFetcher.wxTokenCallback = null;
    }
}
