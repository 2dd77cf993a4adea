/*
 * Opens the channel captured at bind time through StorySchoolAdapter.openChannel when a card
 * thumbnail is tapped. Each bind creates a new instance, so a recycled card opens the channel it
 * currently shows.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StoryChannelClickListener implements View.OnClickListener {
    final StorySchoolAdapter outer;
    final StoryChannel channel;

    StoryChannelClickListener(StorySchoolAdapter outer, StoryChannel channel) {
        this.outer = outer;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        outer.openChannel(channel);
        NBSEventTraceEngine.onClickEventExit();
    }
}
