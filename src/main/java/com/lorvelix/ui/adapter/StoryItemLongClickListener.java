/*
 * Forwards a long press on a story row to the adapter's optional long-click listener, with the
 * row's bind-time position.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

class StoryItemLongClickListener implements View.OnLongClickListener {
    final StoryAdapter adapter;
    final int position;

    StoryItemLongClickListener(StoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemLongClickListener != null) {
            adapter.itemLongClickListener.onItemLongClick(position);
        }
        // Returning true consumes the long press even with no listener set, so no normal click
        // follows the release.
        return true;
    }
}
