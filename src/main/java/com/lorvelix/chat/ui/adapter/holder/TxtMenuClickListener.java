/*
 * Handles a choice from the text-message menu by list position. Position 0 copies the message
 * content to the clipboard, 1 opens TransitMsgActivity to forward it as msgtype 1 content, and 2
 * asks a RowActionListener adapter to delete the row by rowid. After any position the holder's
 * dialog is closed, so showMenu must have created that dialog before this listener fires.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.RowActionListener;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.ui.activity.TransitMsgActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TxtMenuClickListener implements AdapterView.OnItemClickListener {

    final TxtMessageHolder holder;
    final QdBaseMsg msg;
    final MessageAdapterBase adapter;

    TxtMenuClickListener(TxtMessageHolder h, QdBaseMsg msg, MessageAdapterBase a) {
        this.holder = h;
        this.msg = msg;
        this.adapter = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Positions must match the order of the msg_menus_text array that showMenu loads; any
        // other position only closes the dialog.
        switch (position) {
            case 0:
                //copy text
                ClipboardManager cmb = (ClipboardManager) holder.context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(msg.content);
                break;
            case 1:
                //forward
                TransitMsgContent content = new TransitMsgContent();
                content.msgtype = 1;
                content.content = msg.content;
                TransitMsgActivity.start(holder.context, content);
                break;
            case 2:
                //delete
                if (adapter != null && adapter instanceof RowActionListener) {
                    RowActionListener action = (RowActionListener) adapter;
                    action.deleteMsg(msg.rowid);
                }
                break;
        }
        if (holder.dialog.isShowing()) {
            holder.dialog.dismiss();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
