/*
 * ShareCallback that ShareManager passes down every share path; it turns each event into a
 * Runnable on the UI thread that updates the dialog and the caller's callback.
 */
package com.lorvelix.group;

import com.lorvelix.ui.tools.UiThreadHelper;

class ShareCallbackRelay implements ShareManager.ShareCallback {
    final ShareManager shareManager;

    ShareCallbackRelay(ShareManager shareManager) {
        this.shareManager = shareManager;
    }

    @Override
    public void onProgress(int progress) {
        // Progress that arrives after the share has finished is dropped.
        if (!shareManager.finished) {
            UiThreadHelper.runOnUiThread(new ProgressUpdateTask(this, progress));
        }
    }

    @Override
    public void onComplete2(boolean isCancel) {
        // Set before posting, so later progress is ignored and advanceProgress stops stepping.
        shareManager.finished = true;
        UiThreadHelper.runOnUiThread(new ShareFinishTask(this, isCancel));
    }

    @Override
    public void onError(String error) {
        UiThreadHelper.runOnUiThread(new ShareErrorTask(this, error));
    }
}
