/*
 * Long-press handler that asks a UrlMessageHolder to show its menu for the bound message and
 * adapter; returning true marks the long press as consumed, so no click follows it.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.view.View;

import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.db.bean.QdBaseMsg;

class MsgLongClickListener implements View.OnLongClickListener {
    final UrlMessageHolder holder;
    final QdBaseMsg msg;
    final MessageAdapterBase listener;

    MsgLongClickListener(UrlMessageHolder holder, QdBaseMsg msg, MessageAdapterBase listener) {
        this.holder = holder;
        this.msg = msg;
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.showMenu(msg, listener);
        return true;
    }
};
