/*
 * Runs on the UI thread after a cancelled removal: it shows a toast through the activity and
 * closes the delete dialog.
 */
package com.lorvelix.ui.adapter;

import com.lorvelix.ui.activity.QDActivity;

class DeleteCancelRunnable implements Runnable {
    final DeleteRequestCallback callback;

    DeleteCancelRunnable(DeleteRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((QDActivity) callback.confirmListener.adapter.context).showToast("移除失败");
        // The member list is left unchanged, so the grid needs no refresh.
        callback.confirmListener.adapter.deleteDialog.dismiss();
    }

}
