/*
 * Request listener for the Weibo GIF share: completion reports onComplete2(true) when a callback
 * is set, and a Weibo exception is printed and routed through ShareManager.reportError.
 */
package com.lorvelix.group;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

class WeiboRequestCallback implements RequestListener {
    final ShareManager manager;
    final ShareManager.ShareCallback callback;

    WeiboRequestCallback(ShareManager manager, ShareManager.ShareCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onComplete(String s) {
        if (callback != null) {
            callback.onComplete2(true);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        e.printStackTrace();
        // reportError throws a RuntimeException when callback is null.
        manager.reportError("exception " + e.getMessage(), callback);
    }
}
