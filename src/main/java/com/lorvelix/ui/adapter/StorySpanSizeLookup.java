/*
 * Tells a grid layout how many columns each adapter position spans by asking the adapter for the
 * view type at that position. With a span count of 3, the header spans 3 columns and each story
 * spans 1.
 */
package com.lorvelix.ui.adapter;

import android.support.v7.widget.GridLayoutManager;

class StorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ProStoryAdapter adapter;
    final GridLayoutManager layoutManager;

    StorySpanSizeLookup(ProStoryAdapter proStoryAdapter, GridLayoutManager gridLayoutManager) {
        super();
        adapter = proStoryAdapter;
        layoutManager = gridLayoutManager;
    }

    // header and empty placeholder take the whole row
    @Override
    public int getSpanSize(int i) {
        return (adapter.getItemViewType(i) == 0
                || adapter.getItemViewType(i) == 2) ? layoutManager
                .getSpanCount() : 1;
    }
}
