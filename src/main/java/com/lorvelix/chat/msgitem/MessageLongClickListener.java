/*
 * Long press on an image row opens its message menu at the holder's current position, and returns
 * true so the row's click listener does not fire as well.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

import com.lorvelix.db.bean.QdBaseMsg;

class MessageLongClickListener implements View.OnLongClickListener {
    final ImageMessageViewHolder holder;
    final QdBaseMsg msg;

    MessageLongClickListener(ImageMessageViewHolder holder, QdBaseMsg msg) {
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public boolean onLongClick(View view) {
        holder.showMessageMenu(msg, holder.position);
        return true;
    }
}
