/*
 * Click listener for a ChatMessageHolder that passes the holder's message to its adapter's
 * onMessageClick, between NBS click-trace enter and exit calls. It reads holder.msg at click time,
 * so a holder that has been rebound delivers its newest message.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MessageClickListener implements View.OnClickListener {
    final ChatAdapter.ChatMessageHolder holder;

    MessageClickListener(ChatAdapter.ChatMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        holder.adapter.onMessageClick(holder.msg);
        NBSEventTraceEngine.onClickEventExit();
    }
}
