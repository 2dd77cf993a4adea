/*
 * Long-click listener for a snapshot row that does the same as a plain tap: it calls
 * SnapshotViewHolder.openMessage with the captured message.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

import com.lorvelix.db.bean.QdBaseMsg;

class ItemLongClickListener implements View.OnLongClickListener {

    final SnapshotViewHolder holder;
    final QdBaseMsg message;

    ItemLongClickListener(SnapshotViewHolder holder, QdBaseMsg message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.openMessage(message);
        // Returning true consumes the long press, so Android does not also deliver a click for the
        // same gesture.
        return true;
    }
}
