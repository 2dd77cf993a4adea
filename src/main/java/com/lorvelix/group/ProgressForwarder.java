/*
 * Sends every progress value as-is to the delegate ShareCallback's onProgress. The delegate is
 * called without a null check, so it must be set.
 */
package com.lorvelix.group;

import com.lorvelix.common.callback.ProgressListener;

class ProgressForwarder implements ProgressListener {
    final ShareManager owner;
    final ShareManager.ShareCallback delegate;

    ProgressForwarder(ShareManager shareManager, ShareManager.ShareCallback shareCallback) {
        this.owner = shareManager;
        this.delegate = shareCallback;
    }

    @Override
    public void onProgress(int i) {
        this.delegate.onProgress(i);
    }
}
