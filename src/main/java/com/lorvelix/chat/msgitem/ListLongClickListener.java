/*
 * Long press on a GIF entry opens the host's GIF menu; the view's tag must hold the GIF path as a
 * String, and returning true consumes the event.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

class ListLongClickListener implements View.OnLongClickListener {

    final GifMsgViewHolder.GifLoadListener holder;

    ListLongClickListener(GifMsgViewHolder.GifLoadListener holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        String path = (String) v.getTag();
        holder.host.showGifMenu(holder.msg, path,  holder.position);
        return true;
    }
}
