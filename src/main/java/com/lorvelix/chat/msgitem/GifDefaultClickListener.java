/*
 * A tap opens the holder's image pager for this message, wrapped in the tracing hooks. onBindExtra
 * attaches this handler when the gif is decoded from an existing local file rather than a cached
 * path.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

import com.lorvelix.db.bean.QdBaseMsg;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GifDefaultClickListener implements View.OnClickListener {
    final GifMsgViewHolder holder;
    final QdBaseMsg msg;

    GifDefaultClickListener(GifMsgViewHolder holder, QdBaseMsg qdBaseMsg) {
        this.holder = holder;
        this.msg = qdBaseMsg;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.holder.openImagePager(this.msg);
        NBSEventTraceEngine.onClickEventExit();
    }
}
