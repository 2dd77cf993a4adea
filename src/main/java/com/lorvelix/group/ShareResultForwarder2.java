package com.lorvelix.group;

import com.lorvelix.common.callback.Task;

/**
 * Success calls onComplete2(true); failure hands the task's message to onError.
 */
class ShareResultForwarder2 implements Task.CompletionListener {
    final ShareManager owner;
    final ShareManager.ShareCallback delegate;

    ShareResultForwarder2(ShareManager shareManager, ShareManager.ShareCallback shareCallback) {
        this.owner = shareManager;
        this.delegate = shareCallback;
    }

    @Override
    public void onComplete(boolean z, String str) {
        if (z) {
            this.delegate.onComplete2(true);
        } else {
            this.delegate.onError(str);
        }
    }
}
