package com.lorvelix.chat.ui.adapter.holder;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.RowActionListener;
import com.lorvelix.db.bean.QdBaseMsg;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * The delete menu of a message row: the first item deletes the message when the adapter can
 * delete rows; any tap closes the menu.
 */
class DeleteMenuItemClickListener implements AdapterView.OnItemClickListener {

    final BaseMessageHolder holder;
    final MessageAdapterBase adapter;
    final QdBaseMsg msg;

    DeleteMenuItemClickListener(BaseMessageHolder holder, MessageAdapterBase adapter, QdBaseMsg msg) {
        this.holder = holder;
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (position == 0 && adapter instanceof RowActionListener) {
            ((RowActionListener) adapter).deleteMsg(msg.rowid);
        }
        if (holder.dialog != null && holder.dialog.isShowing()) {
            holder.dialog.dismiss();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
