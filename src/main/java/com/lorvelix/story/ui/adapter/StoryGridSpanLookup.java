/*
 * Sizes grid cells for the story list by view type. The adapter installs it on a
 * GridLayoutManager, and each cell's width is a share of the manager's span count, chosen from the
 * adapter's view type for that position.
 */
package com.lorvelix.story.ui.adapter;

import android.support.v7.widget.GridLayoutManager;

class StoryGridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final StoryListAdapter adapter;
    final GridLayoutManager layoutManager;
    StoryGridSpanLookup(StoryListAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter= adapter;
        this.layoutManager= layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        int spanSize;
        int type = adapter.getItemViewType(position);
        switch (type) {
            case 8:
                // Integer division. With a span count of 4, type 8 takes 1 span (four per row),
                // types 6 and 9 take 2 (two per row), and every other type takes all 4.
                spanSize = layoutManager.getSpanCount()/4;
                break;
            case 6:
            case 9:
                spanSize = layoutManager.getSpanCount()/2;
                break;
            default:
                spanSize = layoutManager.getSpanCount()/1;
                break;
        }
        return spanSize;
    }
}
