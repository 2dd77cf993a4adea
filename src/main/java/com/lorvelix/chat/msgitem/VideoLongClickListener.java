/*
 * Opens the video message menu on a long press, using holder.position as read at press time. It
 * returns true so the press is consumed and the click listener does not also fire.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

import com.lorvelix.db.bean.QdBaseMsg;

 class VideoLongClickListener implements View.OnLongClickListener {
    final  VideoMsgHolder holder;
    final  QdBaseMsg msg;
     VideoLongClickListener(VideoMsgHolder holder, QdBaseMsg msg) {
             this.holder = holder;
             this.msg = msg;
             }

@Override
public boolean onLongClick(View v) {
        holder.showMsgMenu(msg, holder.position);
        return true;
        }
        }
