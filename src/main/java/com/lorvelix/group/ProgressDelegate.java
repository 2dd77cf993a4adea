/*
 * Passes each progress value unchanged to the wrapped ShareCallback's onProgress. That callback
 * must be non-null, because it is called without a check.
 */
package com.lorvelix.group;

import com.lorvelix.common.callback.ProgressListener;

class ProgressDelegate implements ProgressListener {
    final ShareManager owner;
    final ShareManager.ShareCallback delegate;

    ProgressDelegate(ShareManager shareManager, ShareManager.ShareCallback shareCallback) {
        this.owner = shareManager;
        this.delegate = shareCallback;
    }

    @Override
    public void onProgress(int i) {
        this.delegate.onProgress(i);
    }
}
