/*
 * Deletes one search-history entry on click, from storage and from the list, and hides the history
 * section when nothing remains.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.db.dao.HistorySearchDAO;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SearchHistoryDeleteListener implements View.OnClickListener {
    final SearchJidActivity.SearchHistoryAdapter adapter;
    final int position;

    SearchHistoryDeleteListener(final SearchJidActivity.SearchHistoryAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The stored row is deleted by the item's content before the item leaves the list, because
        // the lookup needs the item still at this position.
        HistorySearchDAO.deleteByIdType(adapter.items.get(position).content);
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
        adapter.activity.historyView.invalidate();
        // Once the last entry is gone, the whole history layout is hidden rather than left empty.
        if (adapter.items.size() == 0) {
            adapter.activity.historyLayout.setVisibility(View.GONE);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
