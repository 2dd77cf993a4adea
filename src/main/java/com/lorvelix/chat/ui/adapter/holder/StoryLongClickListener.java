/*
 * Long-press handler for a story row that shows the holder's delete dialog for the message
 * captured when the listener was built, using the holder's context and the given adapter, and
 * consumes the press by returning true.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.view.View;

import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.db.bean.QdBaseMsg;

class StoryLongClickListener implements View.OnLongClickListener {

    final StoryMessageHolder holder;

    final QdBaseMsg msg;
    final MessageAdapterBase adapter;

    StoryLongClickListener(StoryMessageHolder h, QdBaseMsg msg, MessageAdapterBase a) {
        this.holder = h;
        this.msg = msg;
        this.adapter = a;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.showDeleteDialog(msg, holder.context, adapter);
        return true;
    }
}
