/*
 * Completion listener for the WeChat chat video queue: success becomes onComplete2(true) and
 * failure becomes onError with the queue's message. The callback is called without a null check.
 */
package com.lorvelix.group;

import com.lorvelix.common.callback.Task;

class WxShareResultListener implements Task.CompletionListener {
    final ShareManager manager;
    final ShareManager.ShareCallback callback;

    WxShareResultListener(ShareManager manager, ShareManager.ShareCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onComplete(boolean success, String errMsg) {
        if (success) {
            callback.onComplete2(true);
        } else {
            callback.onError(errMsg);
        }
    }
}
