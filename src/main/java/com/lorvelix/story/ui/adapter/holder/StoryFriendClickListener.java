/*
 * Handles taps on the two clickable parts of a friend row and tells them apart by view id. The
 * all-stories text opens the all friend stories screen. The row layout reports its position to the
 * adapter's item-click callback.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.story.ui.adapter.StoryListAdapter;
import com.lorvelix.ui.activity.AllFriendStoryActivity;
import com.lorvelix.ui.activity.MainActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StoryFriendClickListener implements View.OnClickListener {
    final StoryFriendHolder holder;

    StoryFriendClickListener(final StoryFriendHolder holder) {
        this.holder=holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_all_friend_story:
                if (holder.fragment != null) {
                    holder.fragment.active = true;
                }
                // The holder's context must be a MainActivity, or this cast throws
                // ClassCastException.
                AllFriendStoryActivity.start((MainActivity) holder.context, 0);
                break;
            case R.id.layout_buddy:
                if (holder.adapter instanceof StoryListAdapter) {
                    StoryListAdapter.OnItemClickListener listener = ((StoryListAdapter) holder.adapter).getOnItemClickListener();
                    if (listener != null) {
                        // The position comes from layoutBuddy's tag, which bind sets to an
                        // Integer.
                        listener.onItemClick(view, (Integer) view.getTag());
                    }
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
