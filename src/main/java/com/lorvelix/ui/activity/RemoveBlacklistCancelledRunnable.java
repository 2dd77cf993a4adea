package com.lorvelix.ui.activity;

/**
 * A cancelled unblock request only closes the progress dialog.
 */
class RemoveBlacklistCancelledRunnable implements Runnable {
    final RemoveBlacklistResultCallback owner;

    RemoveBlacklistCancelledRunnable(RemoveBlacklistResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.adapter.activity.dismissProgressDialog();
    }
}
