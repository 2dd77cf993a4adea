/*
 * Refreshes the comment list of ImageSingleCommentActivity after a comment request finishes, on
 * both success and error. The response is ignored, and a cancel does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class RefreshCommentListener implements ResultCallback {
    final ImageSingleCommentActivity.SingleCommentItemHolder holder;

    RefreshCommentListener(ImageSingleCommentActivity.SingleCommentItemHolder holder) {
        this.holder = holder;
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onResp(Object response) {
        // The refresh runs on whatever thread delivers the callback; nothing here posts to the UI
        // thread.
        this.holder.activity.refreshComments();
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onError(Object error) {
        this.holder.activity.refreshComments();
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onCancel() {
    }
}
