/*
 * Passes a tap on a story cover row to the StoryListAdapter's item click listener along with the
 * row's position; with any other adapter type, or with no listener set, the tap does nothing.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.view.View;

import com.lorvelix.listener.SingleClickListener;
import com.lorvelix.story.ui.adapter.BaseStoryAdapter;
import com.lorvelix.story.ui.adapter.StoryListAdapter;

class StoryCoverClickListener extends SingleClickListener {
    final StoryCoverViewHolder holder;
    final BaseStoryAdapter adapter;
    /**
     * Captured when the listener is created in bind, so it reflects the position at the last
     * binding.
     */
    final int position;

    StoryCoverClickListener(StoryCoverViewHolder n, BaseStoryAdapter baseStoryAdapter, int n2) {
        this.holder = n;
        this.adapter = baseStoryAdapter;
        this.position = n2;
    }

    @Override
    public void onSingleClick(View view) {
        if (adapter instanceof StoryListAdapter) {
            StoryListAdapter.OnItemClickListener onItemClickListener = ((StoryListAdapter) adapter).getOnItemClickListener();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        }
    }
}
