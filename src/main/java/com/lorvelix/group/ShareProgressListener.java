/*
 * Queue progress listener for the Weibo video share that forwards each progress value to the given
 * ShareCallback, without a null check, so the callback must be non-null.
 */
package com.lorvelix.group;

import com.lorvelix.common.callback.ProgressListener;

class ShareProgressListener implements ProgressListener {
    final ShareManager manager;
    final ShareManager.ShareCallback callback;

    ShareProgressListener(ShareManager manager, ShareManager.ShareCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onProgress(int progress) {
        this.callback.onProgress(progress);
    }
}
