/*
 * Click handler for one channel row. It opens StoryWebViewActivity with the adapter's context,
 * using the channel's url when one is set and its channelId otherwise.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StoryChannelTypeClickListener implements View.OnClickListener {
    final StoryChannelTypeActivity.ChannelAdapter adapter;
    final StoryChannel channel;

    StoryChannelTypeClickListener(StoryChannelTypeActivity.ChannelAdapter adapter1, StoryChannel channel1) {
        adapter = adapter1;
        channel = channel1;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null channel returns early but still calls onClickEventExit, so every trace enter is
        // matched by an exit.
        if (null == channel) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (!TextUtils.isEmpty(channel.url)) {
            StoryWebViewActivity.startWithUrl(adapter.context, channel.url);
        } else
            StoryWebViewActivity.startWithChannel(adapter.context, channel.channelId);

        NBSEventTraceEngine.onClickEventExit();
    }
}
