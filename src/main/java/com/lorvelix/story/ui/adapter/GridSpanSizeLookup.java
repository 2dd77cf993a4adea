/*
 * Gives grid span sizes for StoryAdapter: layout mode 1 uses a header, then halves, then thirds;
 * any other mode gives every cell one span.
 */
package com.lorvelix.story.ui.adapter;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final StoryAdapter adapter;
    final GridLayoutManager layoutManager;

    GridSpanSizeLookup(StoryAdapter storyAdapter, GridLayoutManager glm) {
        this.adapter = storyAdapter;
        this.layoutManager = glm;
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter.layoutMode == 1) {
            // Example with 6 spans: position 0 takes 6, positions 1 to 6 take 3 each, and position
            // 7 onward takes 2.
            return position == 0 ? (layoutManager.getSpanCount() / 1) : ((position < 1 || position > 6) ? (layoutManager.getSpanCount() / 3) : (layoutManager.getSpanCount() / 2));
        } else {
            return 1;
        }

    }
}
