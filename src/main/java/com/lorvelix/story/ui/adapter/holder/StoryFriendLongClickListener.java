/*
 * Forwards a long press on a friend row to the adapter's item-long-click callback, with the
 * position stored in the view's tag.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.view.View;

import com.lorvelix.story.ui.adapter.BaseStoryAdapter;
import com.lorvelix.story.ui.adapter.StoryListAdapter;

class StoryFriendLongClickListener implements View.OnLongClickListener {


    final StoryFriendHolder holder;
    final BaseStoryAdapter adapter;

    StoryFriendLongClickListener(final StoryFriendHolder holder, final BaseStoryAdapter adapter) {
        this.holder=holder;
        this.adapter=adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        StoryListAdapter.OnItemLongClickListener listener = ((StoryListAdapter) adapter).getOnItemLongClickListener();
        // The adapter must be a StoryListAdapter for the cast above. With no callback set, true is
        // returned, so the long press is consumed and does nothing.
        return listener != null ? listener.onItemLongClick(v, (Integer) v.getTag()) : true;
    }
}
