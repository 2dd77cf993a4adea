/*
 * Long-press handler on a text bubble that opens the holder's message menu for the message
 * captured at bind time.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.view.View;

import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.db.bean.QdBaseMsg;

class TxtLongClickListener implements View.OnLongClickListener {

    final TxtMessageHolder holder;
    final QdBaseMsg msg;
    final MessageAdapterBase adapter;

    TxtLongClickListener(TxtMessageHolder h, QdBaseMsg msg, MessageAdapterBase a) {
        this.holder = h;
        this.msg = msg;
        this.adapter = a;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.showMenu(msg, adapter);
        // Returning false leaves the press unconsumed, so other long-press handling on the view
        // can still run.
        return false;
    }
}
