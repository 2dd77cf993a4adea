/*
 * Adds a channel picked in the selection dialog and hides the add-channel row once five channels
 * are chosen.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.ui.dialog.ChannelSelectDialog;

class SendStoryChannelSelectListener implements ChannelSelectDialog.ChannelSelectCallback {
    final SendStoryActivity activity;

    SendStoryChannelSelectListener(final SendStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChannelSelected(final StoryChannel storyChannel) {
        SendStoryActivity.selectChannel(activity, storyChannel);
        // The check is for exactly 5; SendStoryRemoveImageListener shows the row again when a
        // channel is removed.
        if (activity.selectedChannels.size() == 5) {
            activity.channelLayout.setVisibility(View.GONE);
        }
    }
}
