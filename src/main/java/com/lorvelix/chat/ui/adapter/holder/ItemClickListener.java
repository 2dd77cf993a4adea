/*
 * Click handler for a SnapshotHolder row; it reads the holder's msg at tap time, so it opens
 * whichever message the holder is bound to at that moment.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemClickListener implements View.OnClickListener {

    final SnapshotHolder holder;

    ItemClickListener(SnapshotHolder s) {
        this.holder = s;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        holder.openSnapshot(holder.msg);
        NBSEventTraceEngine.onClickEventExit();
    }
}
