/*
 * Passes the report request's three outcomes to the UI thread. Response, error and cancel each
 * post their own runnable through the fragment's runOnUiThread, and each runnable dismisses the
 * progress dialog.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.callback.ResultCallback;

class StoryReportResultCallback implements ResultCallback {
    final StoryReportItemClickListener listener;
    final StoryInfo info;

    StoryReportResultCallback(StoryReportItemClickListener listener, StoryInfo storyInfo) {
        this.listener = listener;
        this.info = storyInfo;
    }

    @Override
    public void onResp(Object object) {
        // Only the success runnable also toasts and may skip to the next story.
        this.listener.fragment.runOnUiThread(new StoryReportSuccessRunnable(this));
    }

    @Override
    public void onError(Object object) {
        this.listener.fragment.runOnUiThread(new StoryReportErrorRunnable(this));
    }

    @Override
    public void onCancel() {
        this.listener.fragment.runOnUiThread(new StoryReportCancelRunnable(this));
    }
}
