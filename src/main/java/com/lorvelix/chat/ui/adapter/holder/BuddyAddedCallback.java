package com.lorvelix.chat.ui.adapter.holder;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.chat.ui.adapter.RowActionListener;

/**
 * On result 0, removes the row of the message bound when this callback was made, through the
 * adapter, but only when the adapter is a RowActionListener.
 */
class BuddyAddedCallback implements ResultCallback {
    final BuddyAddedMessageHolder.BuddyAddedClickListener listener;
    final long rowid;

    BuddyAddedCallback(BuddyAddedMessageHolder.BuddyAddedClickListener listener) {
        this.listener = listener;
        this.rowid = listener.holder.msg.rowid;
    }

    @Override
    public void onResp(Object o) {
        // Unboxing requires the response to be a non-null Integer; errors and cancels do nothing.
        int result = (int) o;
        if (result == 0) {
            if (listener.holder.listener != null && listener.holder.listener instanceof RowActionListener) {
                ((RowActionListener)listener.holder.listener).deleteRow(rowid);
            }
        }
    }

    @Override
    public void onError(Object o) {

    }

    @Override
    public void onCancel() {

    }
}
