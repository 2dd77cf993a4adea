/*
 * Reports a tap on a jump row's icon to the adapter's item-click callback with the bound position,
 * wrapped in enter and exit trace calls.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.view.View;

import com.lorvelix.story.ui.adapter.BaseStoryAdapter;
import com.lorvelix.story.ui.adapter.StoryListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StoryJumpIconClickListener implements View.OnClickListener {

    final StoryJumpHolder holder;
    final BaseStoryAdapter adapter;
    final int position;

    StoryJumpIconClickListener(final StoryJumpHolder holder,final BaseStoryAdapter adapter,final int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When the adapter is not a StoryListAdapter or no callback is set, the tap does nothing,
        // but the exit trace call below still runs.
        if (adapter instanceof StoryListAdapter) {
            StoryListAdapter.OnItemClickListener onClickListener = ((StoryListAdapter) adapter).getOnItemClickListener();
            if (onClickListener != null) {
                onClickListener.onItemClick(v, position);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
