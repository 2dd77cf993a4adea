/*
 * Receives the outcome of a member removal and moves each case onto the UI thread, where it runs
 * as a success, failure or cancel runnable. The adapter's context is cast to Activity to use
 * runOnUiThread.
 */
package com.lorvelix.ui.adapter;

import android.app.Activity;

import com.lorvelix.callback.ResultCallback;

class DeleteRequestCallback implements ResultCallback {
    final ConfirmDeleteClickListener confirmListener;

    DeleteRequestCallback(ConfirmDeleteClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Posting to the UI thread matters because the success path changes the adapter list and the
     * dialog, and both are view state.
     */
    @Override
    public void onResp(Object result) {
        ((Activity) confirmListener.adapter.context).runOnUiThread(new DeleteSuccessRunnable(this));
    }

    @Override
    public void onError(Object error) {
        ((Activity) confirmListener.adapter.context).runOnUiThread(new DeleteFailRunnable(this));
    }

    @Override
    public void onCancel() {
        ((Activity) confirmListener.adapter.context).runOnUiThread(new DeleteCancelRunnable(this));
    }
}
