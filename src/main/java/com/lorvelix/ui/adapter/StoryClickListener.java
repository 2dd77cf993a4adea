/*
 * Forwards a tap on a story cell to the adapter's item listener, turning the captured adapter
 * position into a story index by subtracting the header row. Taps are ignored while no listener is
 * set.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StoryClickListener implements View.OnClickListener {
    final ProStoryAdapter adapter;
    final int position;

    StoryClickListener(ProStoryAdapter proStoryAdapter, int position) {
        adapter = proStoryAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, position - 1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
