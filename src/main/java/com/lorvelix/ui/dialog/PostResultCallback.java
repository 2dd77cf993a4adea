/*
 * Completion listener that moves BurnShareDialog to its finish or failed state. It posts the
 * change through titleView, so the change runs on that view's UI thread whichever thread completes
 * the task.
 */
package com.lorvelix.ui.dialog;

import com.lorvelix.common.callback.Task;

class PostResultCallback implements Task.CompletionListener {
    final BurnShareDialog owner;

    PostResultCallback(BurnShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(boolean success, String message) {
        owner.titleView.post(new ResultRunnable(this, success, message));
    }
}
