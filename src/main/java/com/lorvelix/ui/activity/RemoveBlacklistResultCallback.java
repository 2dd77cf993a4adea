/*
 * Dispatches the removal result to the UI: success goes through the activity's handler to
 * RemoveBlacklistSuccessRunnable, while error and cancel go through runOnUiThread to
 * RemoveBlacklistFailedRunnable and RemoveBlacklistCancelledRunnable.
 */
package com.lorvelix.ui.activity;

class RemoveBlacklistResultCallback implements com.lorvelix.callback.ResultCallback {
    final RemoveBlacklistClickListener owner;

    RemoveBlacklistResultCallback(RemoveBlacklistClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResp(final Object result) {
        owner.adapter.activity.handler.post(new RemoveBlacklistSuccessRunnable(this));
    }

    @Override
    public void onError(final Object error) {
        owner.adapter.activity.runOnUiThread(new RemoveBlacklistFailedRunnable(this));
    }

    @Override
    public void onCancel() {
        owner.adapter.activity.runOnUiThread(new RemoveBlacklistCancelledRunnable(this));
    }
}
