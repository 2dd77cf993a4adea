/*
 * Handles a tap on the text-message menu built by TextMsgHolder.showMsgMenu: the tapped item index
 * selects copy, forward or delete, and the menu dialog is then dismissed.
 */
package com.lorvelix.chat.msgitem;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.ui.activity.TransitMsgActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

 class TextMenuItemListener implements AdapterView.OnItemClickListener {
    final  TextMsgHolder holder;
    final  QdBaseMsg msg;
    /**
     * The message's list position, passed to deleteMessage. It is distinct from the onItemClick
     * parameter of the same name, which is the menu item index.
     */
    final  int position;
     TextMenuItemListener(TextMsgHolder holder, QdBaseMsg msg, int position) {
             this.holder = holder;
    this.msg = msg;
    this.position = position;
             }

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
             // The enter and exit trace calls bracket the whole handler body.
             NBSEventTraceEngine.onItemClickEnter(view, position, this);
             // Indexes follow the order of the string array the menu was built from, so reordering
             // that array changes which action each item runs. Any other index only dismisses the
             // dialog.
             switch (position) {
        case 0:
            ClipboardManager clipboardManager = (ClipboardManager) holder.context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(msg.content);
            break;
        case 1:
            TransitMsgContent transitContent = new TransitMsgContent();
            // Forwarding wraps the raw message content with msgtype 1 and hands it to
            // TransitMsgActivity.
            transitContent.msgtype = 1;
            transitContent.content = msg.content;
            TransitMsgActivity.start(holder.context, transitContent);
            break;
        case 2:
            holder.deleteMessage(msg, this.position);
            break;
    }
            if (holder.menuDialog3.isShowing()) {
        holder.menuDialog3.dismiss();
    }
            NBSEventTraceEngine.onItemClickExit();
                }
                }
