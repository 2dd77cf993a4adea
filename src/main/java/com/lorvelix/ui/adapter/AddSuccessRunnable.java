/*
 * Runs on the UI thread after a successful add request and starts the row's success animation in
 * the adapter.
 */
package com.lorvelix.ui.adapter;

class AddSuccessRunnable implements Runnable {
    final AddBuddyCallback callback;

    AddSuccessRunnable(AddBuddyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.adapter.playSuccessAnimation(callback.holder, callback.itemView, callback.info);
    }
}
