/*
 * Reruns a search with the text of the tapped history entry, through the same search method that
 * handles typed queries.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SearchHistoryItemClickListener implements View.OnClickListener {
    final SearchJidActivity.SearchHistoryAdapter adapter;
    final int position;

    SearchHistoryItemClickListener(final SearchJidActivity.SearchHistoryAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The entry's content goes to search as stored, with no trimming or checks here.
        adapter.activity.search(adapter.items.get(position).content);
        NBSEventTraceEngine.onClickEventExit();
    }
}
