/*
 * Receives the blacklist reloaded after a removal: success is posted to the activity's handler as
 * RefreshBlacklistRunnable, error closes the progress dialog, and cancel shows the list size and
 * closes it.
 */
package com.lorvelix.ui.activity;

class RefreshBlacklistResultCallback implements com.lorvelix.callback.ResultCallback {
    final RemoveBlacklistSuccessRunnable owner;

    RefreshBlacklistResultCallback(RemoveBlacklistSuccessRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onResp(final Object result) {
        // owner.owner.owner walks RemoveBlacklistSuccessRunnable, RemoveBlacklistResultCallback
        // and RemoveBlacklistClickListener to reach the adapter's activity.
        owner.owner.owner.adapter.activity.handler.post(new RefreshBlacklistRunnable(this, result));
    }

    @Override
    public void onError(final Object error) {
        owner.owner.owner.adapter.activity.dismissProgressDialog();
    }

    @Override
    public void onCancel() {
        owner.owner.owner.adapter.activity.showToast(owner.owner.owner.adapter.activity.blackList.size() + "");
        owner.owner.owner.adapter.activity.dismissProgressDialog();
    }
}
