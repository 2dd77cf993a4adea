/*
 * A long press on a voice message opens the holder's message menu at its current position.
 * Returning true consumes the press, so no regular click follows it.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

import com.lorvelix.db.bean.QdBaseMsg;

class MsgLongClickListener implements View.OnLongClickListener {
    final ChatAudioMsgHolder adapter;
    final QdBaseMsg msg;
    MsgLongClickListener(ChatAudioMsgHolder adapter1, QdBaseMsg msg1) {
        this.adapter = adapter1;
        this.msg = msg1;
    }
    @Override
    public boolean onLongClick(View v) {
        adapter.showMsgMenu(this.msg, adapter.position);
        return true;
    }
}
