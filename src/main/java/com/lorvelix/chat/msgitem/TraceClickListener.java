/*
 * Click listener whose only effect is the click-trace enter and exit calls around an empty body.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TraceClickListener implements View.OnClickListener{

    final GifMsgViewHolder host;

    TraceClickListener(GifMsgViewHolder host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
