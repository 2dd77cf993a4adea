/*
 * Handles taps in the send-story channel list: the local entry saves at once, and the other
 * entries toggle a single selection kept both in the adapter and on the activity.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SendStoryItemClickListener implements AdapterView.OnItemClickListener {
    final SendStoryActivity activity;

    SendStoryItemClickListener(final SendStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        NBSEventTraceEngine.onItemClickEnter(view, n, this);
        final SendStoryActivity.ChannelAdapter adapter = (SendStoryActivity.ChannelAdapter)adapterView.getAdapter();
        final SendStoryActivity.ChannelType channelType = (SendStoryActivity.ChannelType) adapter.getItem(n);
        // LOCAL never becomes selected; it triggers the save directly.
        if (channelType == SendStoryActivity.ChannelType.LOCAL) {
            activity.saveToLocal();
        }
        else if (adapter.selectedPosition == n) {
            adapter.selectedPosition = -1;
            activity.selectedChannel = null;
            // Redraws the rows so they reflect the new selectedPosition.
            adapter.notifyDataSetChanged();
        }
        else {
            adapter.selectedPosition = n;
            activity.selectedChannel = channelType;
            adapter.notifyDataSetChanged();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
