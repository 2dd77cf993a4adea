/*
 * Runs on the UI thread after a cancelled block save and only closes the progress dialog.
 */
package com.lorvelix.ui.activity;

class BlockSaveCancelRunnable implements Runnable {
    final BlockSaveCallback callback;

    BlockSaveCancelRunnable(BlockSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
    }
}
