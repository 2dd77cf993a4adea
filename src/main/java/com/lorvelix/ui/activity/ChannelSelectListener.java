/*
 * Takes a channel picked in the selection dialog, adds it through the activity, and hides the add
 * button once the list reaches five channels.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.ui.dialog.ChannelSelectDialog;

class ChannelSelectListener implements ChannelSelectDialog.ChannelSelectCallback {
    final UGCEditStoryActivity activity;

    ChannelSelectListener(UGCEditStoryActivity a) {
        this.activity = a;
    }

    @Override
    public void onChannelSelected(StoryChannel channel) {
        this.activity.addChannel(channel);
        // The exact check for 5 hides the button on the fifth addition; ChannelRemoveClickListener
        // shows it again.
        if (activity.channels.size() == 5) {
            activity.addChannelButton.setVisibility(View.GONE);
        }
    }
}
