/*
 * Long-press handler that asks its SnapshotHolder to show the delete dialog for the holder's
 * current message, and returns true to consume the press.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

    final SnapshotHolder holder;

    ItemLongClickListener(SnapshotHolder s) {
        this.holder = s;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.showDeleteDialog(holder.msg, holder.context, holder.adapter);
        return true;
    }
}
