/*
 * Handles a click on the self-story row when stories exist. It drops local snapshots from the list
 * captured at bind and opens StoryFinalPagerActivity with what remains. If nothing remains, it
 * calls toggleList to expand or collapse the self-story rows instead.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.app.Activity;
import android.view.View;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.story.ui.adapter.StoryListAdapter;
import com.lorvelix.ui.activity.StoryFinalPagerActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

class StoryItemClickListener implements View.OnClickListener {
    final SelfStoryHolder holder;
    final ArrayList list;
    StoryItemClickListener(SelfStoryHolder holder, ArrayList list) {
        this.holder = holder;
        this.list= list;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // withoutSnapshots works on a copy, so the captured list is unchanged. holder.adapter must
        // be a StoryListAdapter for this cast.
        ArrayList<StoryInfo> infos = ((StoryListAdapter)holder.adapter).withoutSnapshots(list);
        if (!infos.isEmpty()) {
            // holder.context must be an Activity for this cast.
            StoryFinalPagerActivity.start((Activity) holder.context, infos);
        } else {
            holder.toggleList();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
