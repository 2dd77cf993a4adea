/*
 * Maps a task's completion onto the share callback. Success calls onComplete2 with true and drops
 * the message, and failure passes the message to onError.
 */
package com.lorvelix.group;

import com.lorvelix.common.callback.Task;

class ShareResultCallback implements Task.CompletionListener {
    final ShareManager owner;
    final ShareManager.ShareCallback delegate;

    ShareResultCallback(ShareManager shareManager, ShareManager.ShareCallback shareCallback) {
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
