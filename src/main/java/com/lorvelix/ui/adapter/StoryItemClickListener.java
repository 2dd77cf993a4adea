/*
 * Forwards a tap on a story row to the adapter's optional click listener, with the position from
 * the last bind.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StoryItemClickListener implements View.OnClickListener {
    final StoryAdapter adapter;
    final int position;

    StoryItemClickListener(StoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null listener makes the tap a no-op; the listener is read at tap time rather than at
        // bind time.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
