/*
 * Runs on the UI thread after a successful removal and updates the adapter to match.
 */
package com.lorvelix.ui.adapter;

class DeleteSuccessRunnable implements Runnable {
    final DeleteRequestCallback callback;

    DeleteSuccessRunnable(DeleteRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The member is removed before notifyDataSetChanged, so the grid redraws without that
        // member and with its count reduced by one.
        callback.confirmListener.adapter.members.remove(callback.confirmListener.member);
        callback.confirmListener.adapter.notifyDataSetChanged();
        callback.confirmListener.adapter.deleteDialog.dismiss();
        // The outside delete callback is optional and is told last, after the list and the dialog
        // are updated.
        if(callback.confirmListener.adapter.deleteCallback != null){
            callback.confirmListener.adapter.deleteCallback.onDetele(callback.confirmListener.member);
        }
    }

}
