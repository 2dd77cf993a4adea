/*
 * Click handler on each chosen channel view: a click removes that channel from the story's list
 * and from the container, then brings back the add button.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ChannelRemoveClickListener implements View.OnClickListener {
    final UGCEditStoryActivity activity;

    ChannelRemoveClickListener(UGCEditStoryActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The view's position in the container is used as the list index, so the container's
        // children and the channels list must stay in the same order.
        int idx = activity.channelContainer.indexOfChild(view);
        activity.channels.remove(idx);
        activity.channelContainer.removeView(view);
        // Re-shows the add button, which ChannelSelectListener hides once five channels are
        // chosen.
        if (activity.addChannelButton.getVisibility() != View.VISIBLE) {
            activity.addChannelButton.setVisibility(View.VISIBLE);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
