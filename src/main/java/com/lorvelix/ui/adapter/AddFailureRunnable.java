package com.lorvelix.ui.adapter;

/**
 * Runs on the UI thread after an error and starts the same sequence as success.
 */
class AddFailureRunnable implements Runnable {
    final AddBuddyCallback callback;

    AddFailureRunnable(AddBuddyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.adapter.playSuccessAnimation(callback.holder, callback.itemView, callback.info);
    }
}
