/*
 * Forwards a tap on a filter row to the adapter's optional listener, with the row's bind-time
 * position.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class HorizontalItemClickListener implements View.OnClickListener {
    final FilterAdapter adapter;
    final int position;

    HorizontalItemClickListener(FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener is read when the tap happens, so one set after binding still receives taps,
        // and a null one is skipped.
        if (adapter.listener != null) {
            adapter.listener.onHorizontalItemClick(v, position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
