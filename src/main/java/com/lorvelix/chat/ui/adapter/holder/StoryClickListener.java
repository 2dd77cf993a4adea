/*
 * Tap handler for a shared-story row. When the adapter also implements RowActionListener, it
 * fetches the story list for the message, reports the open to the adapter, then launches the story
 * pager with that list and the adapter's storyFrom value. With any other adapter, or none, the tap
 * does nothing beyond the click tracing.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.view.View;

import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.RowActionListener;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.ui.activity.StoryFinalPagerActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

class StoryClickListener implements View.OnClickListener {

    final StoryMessageHolder holder;

    final MessageAdapterBase adapter;
    final QdBaseMsg msg;

    StoryClickListener(StoryMessageHolder h, MessageAdapterBase a, QdBaseMsg msg) {
        this.holder = h;
        this.adapter = a;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (adapter != null && adapter instanceof RowActionListener) {
            RowActionListener action = (RowActionListener) adapter;
            final ArrayList<StoryInfo> storyInfoArray = action.getStoryList(msg);
            action.onStoryOpen(msg);
            StoryFinalPagerActivity.start(holder.context, storyInfoArray, action.storyFrom);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
