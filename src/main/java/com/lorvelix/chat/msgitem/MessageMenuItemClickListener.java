/*
 * Handles a pick in the image message menu: only item 0 does anything, deleting the message at the
 * row position captured when the menu opened. Any pick then dismisses the holder's menuDialog2.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.db.bean.QdBaseMsg;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MessageMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ImageMessageViewHolder holder;
    final QdBaseMsg msg;
    final int position;

    MessageMenuItemClickListener(ImageMessageViewHolder holder, QdBaseMsg msg, int position) {
        this.holder = holder;
        this.msg = msg;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        switch (position) {
            case 0:
                // this.position is the list row; the method parameter of the same name is the menu
                // index.
                holder.deleteMessage(msg, this.position);
                break;
        }
        if (holder.menuDialog2.isShowing()) {
            holder.menuDialog2.dismiss();
        }
        NBSEventTraceEngine.onItemClickExit();
    }

}
