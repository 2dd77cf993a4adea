/*
 * Click listener that SendFailedHolder creates on bind. It asks the adapter to resend the item at
 * the captured position, choosing SingleChatAdapter or GroupChatAdapter by runtime type. Any other
 * adapter type gets no action.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.view.View;

import com.lorvelix.chat.ui.adapter.GroupChatAdapter;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.SingleChatAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SendFailedClickListener implements View.OnClickListener {
    final SendFailedHolder holder;
    final MessageAdapterBase adapter;
    final int position;

    SendFailedClickListener(SendFailedHolder holder, MessageAdapterBase adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        // The position is fixed when the listener is built, so the resend targets that adapter
        // index as it stood at bind time.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (adapter instanceof SingleChatAdapter)
            ((SingleChatAdapter) adapter).resend(position);
        else if (adapter instanceof GroupChatAdapter)
            ((GroupChatAdapter) adapter).resend(position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
