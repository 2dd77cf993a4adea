/*
 * Handles a tap in the menu built by VideoMsgHolder.showMsgMenu: item 0 deletes the message at the
 * stored list position, and every tap then dismisses menuDialog5.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.db.bean.QdBaseMsg;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

 class VideoMenuItemListener implements AdapterView.OnItemClickListener {
    final  VideoMsgHolder holder;
    final  QdBaseMsg msg;
    final  int position;
     VideoMenuItemListener(VideoMsgHolder holder, QdBaseMsg msg, int position) {
             this.holder = holder;
    this.msg = msg;
    this.position = position;
             }

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
             NBSEventTraceEngine.onItemClickEnter(view, position, this);
             // The switch uses the menu item index, while deleteMessage uses the field, which
             // holds the message's list position.
             switch (position) {
        case 0: // 删除
            holder.deleteMessage(msg, this.position);
            break;
    }
            if (holder.menuDialog5.isShowing()) {
        holder.menuDialog5.dismiss();
    }
            NBSEventTraceEngine.onItemClickExit();
                }
                }
