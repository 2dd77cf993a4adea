package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

/**
 * Same handling as RefreshCommentListener: refresh on response or error, nothing on cancel.
 */
class RefreshCommentListenerB implements ResultCallback {
    final ImageSingleCommentActivity.SingleCommentItemHolder holder;

    RefreshCommentListenerB(ImageSingleCommentActivity.SingleCommentItemHolder holder) {
        this.holder = holder;
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onResp(Object response) {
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
