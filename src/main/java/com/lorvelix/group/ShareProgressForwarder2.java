package com.lorvelix.group;

import com.lorvelix.common.callback.ProgressListener;

/**
 * Relays each progress value from the task to the share callback unchanged.
 */
class ShareProgressForwarder2 implements ProgressListener {
    final ShareManager owner;
    final ShareManager.ShareCallback delegate;

    ShareProgressForwarder2(ShareManager shareManager, ShareManager.ShareCallback shareCallback) {
        this.owner = shareManager;
        this.delegate = shareCallback;
    }

    @Override
    public void onProgress(int i) {
        this.delegate.onProgress(i);
    }
}
