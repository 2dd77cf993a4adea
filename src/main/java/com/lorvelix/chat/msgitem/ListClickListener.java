/*
 * Tap handler for a GIF list entry: it opens the image pager for the message held by the
 * GifLoadListener it was built with, wrapped in click-trace calls.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ListClickListener implements View.OnClickListener{

    final GifMsgViewHolder.GifLoadListener holder;

    ListClickListener(GifMsgViewHolder.GifLoadListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        holder.host.openImagePager(holder.msg);
        NBSEventTraceEngine.onClickEventExit();
    }
}
