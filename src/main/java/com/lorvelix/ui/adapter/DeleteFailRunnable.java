/*
 * Runs on the UI thread after a failed removal: it shows a toast through the activity and closes
 * the delete dialog.
 */
package com.lorvelix.ui.adapter;

import com.lorvelix.ui.activity.QDActivity;

class DeleteFailRunnable implements Runnable {
    final DeleteRequestCallback callback;

    DeleteFailRunnable(DeleteRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((QDActivity) callback.confirmListener.adapter.context).showToast("移除失败");
        // The member stays in the list, so no dataset change is sent.
        callback.confirmListener.adapter.deleteDialog.dismiss();
    }
}
