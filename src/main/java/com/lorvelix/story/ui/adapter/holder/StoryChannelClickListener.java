/*
 * Reports a click on a channel row to the list adapter's item-click callback, with the position
 * captured when the row was bound.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.view.View;

import com.lorvelix.listener.SingleClickListener;
import com.lorvelix.story.ui.adapter.BaseStoryAdapter;
import com.lorvelix.story.ui.adapter.StoryListAdapter;

class StoryChannelClickListener extends SingleClickListener {

    final StoryChannelHolder holder;
    final BaseStoryAdapter adapter;
    final int position;

    StoryChannelClickListener(final StoryChannelHolder holder, final BaseStoryAdapter adapter, final int position) {

        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSingleClick(View v) {

        // Nothing happens when the adapter is not a StoryListAdapter or no callback is set.
        if (adapter instanceof StoryListAdapter) {
            StoryListAdapter.OnItemClickListener onClickListener = ((StoryListAdapter) adapter).getOnItemClickListener();
            if (onClickListener != null) {
                onClickListener.onItemClick(v, position);
            }
        }

    }

}
