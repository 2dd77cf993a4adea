/*
 * Click listener bound to a snapshot row's main layout that sends the tap to
 * SnapshotViewHolder.openMessage for the message captured when the row was bound.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

import com.lorvelix.db.bean.QdBaseMsg;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemClickListener implements View.OnClickListener {

    final SnapshotViewHolder holder;
    final QdBaseMsg message;

    ItemClickListener(SnapshotViewHolder holder, QdBaseMsg message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The NBSEventTraceEngine enter and exit calls wrap the handler, so openMessage runs
        // between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        holder.openMessage(message);
        NBSEventTraceEngine.onClickEventExit();
    }
}
