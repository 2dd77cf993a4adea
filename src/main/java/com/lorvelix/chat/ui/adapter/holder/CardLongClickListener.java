/*
 * Passes a long press on a card row to the holder's showDeleteDialog, with the message and the
 * row's adapter, so a delete goes through that adapter.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.view.View;

import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.db.bean.QdBaseMsg;

/**
 * A long press on a user card offers to delete the message.
 */
class CardLongClickListener implements View.OnLongClickListener {

    final CardMessageHolder holder;
    final QdBaseMsg msg;
    final MessageAdapterBase adapter;

    CardLongClickListener(CardMessageHolder holder, QdBaseMsg msg, MessageAdapterBase adapter) {
        this.holder = holder;
        this.msg = msg;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.showDeleteDialog(msg, holder.context, adapter);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
