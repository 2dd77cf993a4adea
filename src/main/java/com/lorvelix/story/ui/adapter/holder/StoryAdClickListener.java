/*
 * Forwards a click on an ad row to the list adapter's item-click callback. It passes the adapter
 * position captured when the row was bound.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.view.View;

import com.lorvelix.listener.SingleClickListener;
import com.lorvelix.story.ui.adapter.BaseStoryAdapter;
import com.lorvelix.story.ui.adapter.StoryListAdapter;

class StoryAdClickListener extends SingleClickListener {


    final StoryAdHolder holder;
    final BaseStoryAdapter adapter;
    final int position;

    StoryAdClickListener(final StoryAdHolder holder,final BaseStoryAdapter adapter,final int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSingleClick(View v) {

        // Only a StoryListAdapter exposes the callback. Any other adapter type, or a null
        // callback, makes the click do nothing.
        if (adapter instanceof StoryListAdapter) {
            StoryListAdapter.OnItemClickListener onClickListener = ((StoryListAdapter) adapter).getOnItemClickListener();
            if (onClickListener != null) {
                onClickListener.onItemClick(v, position);
            }
        }
    }
}
