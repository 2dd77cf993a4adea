/*
 * Handles taps in a channel list for a snapshot that already exists: the local entry saves it on
 * the device, and any other channel shares this snapshot there at once.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.db.bean.Snapshot;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SendStoryChannelItemClickListener implements AdapterView.OnItemClickListener {
    final SendStoryActivity activity;
    final Snapshot snapshot;

    SendStoryChannelItemClickListener(final SendStoryActivity activity, final Snapshot snapshot) {
        this.activity = activity;
        this.snapshot = snapshot;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        NBSEventTraceEngine.onItemClickEnter(view, n, this);
        // The adapter's items must be ChannelType values; the item at the tapped index picks the
        // action.
        final SendStoryActivity.ChannelType channelType = (SendStoryActivity.ChannelType) adapterView.getAdapter().getItem(n);
        if (channelType != SendStoryActivity.ChannelType.LOCAL) {
            // Unlike SendStoryItemClickListener, nothing is selected here; the share happens
            // immediately with the snapshot given to the constructor.
            SendStoryActivity.shareToChannel(activity, channelType, snapshot);
        }
        else {
            activity.saveToLocal();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
