/*
 * Long-press handler for the cached-gif path. It shows the gif menu with the view's tag as the
 * file path and consumes the event by returning true.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

import com.lorvelix.db.bean.QdBaseMsg;

class GifLongClickListener implements View.OnLongClickListener {
    final GifMsgViewHolder holder;
    final QdBaseMsg msg;

    GifLongClickListener(GifMsgViewHolder holder, QdBaseMsg qdBaseMsg) {
        this.holder = holder;
        this.msg = qdBaseMsg;
    }

    @Override
    public boolean onLongClick(View v) {
        this.holder.showGifMenu(this.msg, (String) v.getTag(), this.holder.position);
        return true;
    }
}
