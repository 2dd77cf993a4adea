/*
 * Handles a choice in a message's menu dialog. Position 0 deletes the message's row through the
 * adapter when it implements RowActionListener; other positions do nothing. In every case the
 * holder's dialog is dismissed if it is showing.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.RowActionListener;
import com.lorvelix.db.bean.QdBaseMsg;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MsgMenuItemClickListener implements AdapterView.OnItemClickListener {
    final BaseMessageHolder menuHolder;
    final MessageAdapterBase listener;
    final QdBaseMsg msg;

    MsgMenuItemClickListener(BaseMessageHolder menuHolder, MessageAdapterBase listener, QdBaseMsg msg) {
        this.menuHolder = menuHolder;
        this.listener = listener;
        this.msg = msg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Gson gson = new Gson();
        switch (position) {
            case 0:
                // instanceof is false for null, so a null adapter, or one without row actions,
                // leaves the row in place.
                if (listener != null && listener instanceof RowActionListener) {
                    ((RowActionListener) listener).deleteRow(msg.rowid);
                }
                break;
        }
        if (menuHolder.dialog.isShowing()) {
            menuHolder.dialog.dismiss();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
