/*
 * Handles a choice in the menu dialog of a UrlMessageHolder message. Position 0 asks the holder to
 * show its delete dialog for the message and adapter; position 1 wraps the message content as a
 * msgtype 4 TransitMsgContent and opens TransitMsgActivity with it. After either choice, or any
 * other position, the holder's dialog is dismissed if it is still showing.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.ui.activity.TransitMsgActivity;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MsgForwardClickListener implements AdapterView.OnItemClickListener {
    final UrlMessageHolder holder;
    final QdBaseMsg msg;
    final MessageAdapterBase listener;

    MsgForwardClickListener(UrlMessageHolder holder, QdBaseMsg msg, MessageAdapterBase listener) {
        this.holder = holder;
        this.msg = msg;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Gson gson = new Gson();
        switch (position) {
            case 0:
                holder.showDeleteDialog(msg, holder.context, listener);
                break;
            case 1:
                TransitMsgContent transitMsgContent = new TransitMsgContent();
                transitMsgContent.msgtype = 4;
                transitMsgContent.content = msg.content;
                TransitMsgActivity.start(holder.context, transitMsgContent);
                break;
        }
        // Runs for every position, including ones outside 0 and 1, so the menu closes after any
        // tap.
        if (holder.dialog.isShowing()) {
            holder.dialog.dismiss();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
