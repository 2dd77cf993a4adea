/*
 * UI-thread step for a failed block save: closes the progress dialog and shows a toast with the
 * text mapped from the error code.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.ErrorCodeUtil;

class BlockSaveErrorRunnable implements Runnable {
    final BlockSaveCallback callback;
    final String message;

    BlockSaveErrorRunnable(BlockSaveCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        // message holds the raw error code, which is turned into a string resource here.
        callback.activity.showToast(ErrorCodeUtil.getErrorStringRes(message));
    }
}
