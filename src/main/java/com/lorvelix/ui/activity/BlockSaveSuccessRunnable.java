/*
 * UI-thread step for a successful block save: closes the progress dialog and shows the success
 * toast. When the callback was built with finishOnSuccess, it also finishes the invite screen.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class BlockSaveSuccessRunnable implements Runnable {
    final BlockSaveCallback callback;

    BlockSaveSuccessRunnable(BlockSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        callback.activity.showToast(R.string.invite_contacts_block_save_suc);
        if (callback.finishOnSuccess) {
            callback.activity.finish();
        }
    }
}
