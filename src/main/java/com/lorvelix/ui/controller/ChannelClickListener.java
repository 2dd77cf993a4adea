/*
 * Handles a tap on one channel tag built by buildChannels. It reads the channel at the stored
 * index from the stored list, marks a tip for music-type entries, and opens the web activity
 * either by URL or by channel id.
 */
package com.lorvelix.ui.controller;

import android.text.TextUtils;
import android.view.View;

import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.ui.activity.StoryWebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class ChannelClickListener implements View.OnClickListener {
    final StoryUserInfoController controller;
    final List channels;
    final int index;

    ChannelClickListener(StoryUserInfoController controller, List channels, int index) {
        this.controller = controller;
        this.channels = channels;
        this.index = index;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Type "4" is the type buildChannels renders with the music layout, and only that type
        // calls markTipShown.
        if ("4".equals(((StoryChannel)channels.get(index)).channelType)) {
            StoryFinalTipView.markTipShown(34);
        }
        // A non-empty url takes precedence; channelId is used only when url is empty.
        if (!TextUtils.isEmpty(((StoryChannel)channels.get(index)).url)) {
            StoryWebViewActivity.startWithUrl(controller.context,
                    ((StoryChannel)channels.get(index)).url);
        } else {
            StoryWebViewActivity.startWithChannel(controller.context,
                    ((StoryChannel)channels.get(index)).channelId);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
