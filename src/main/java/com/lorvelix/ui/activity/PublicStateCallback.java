/*
 * Receives the result of refetching the current user after a public-state change. Success posts
 * the finishing step through postRunOnUiThread. Error posts only a progress-dialog dismissal.
 * Cancel does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class PublicStateCallback implements ResultCallback {

    final PublicStateUpdateCallback owner;

    PublicStateCallback(PublicStateUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResp(Object result) {
        owner.activity.postRunOnUiThread(new PublicStateFinishRunnable(this));
    }

    @Override
    public void onError(Object o) {
        owner.activity.postRunOnUiThread(new DismissDialogRunnable(this));
    }

    @Override
    public void onCancel() {
    }
}
