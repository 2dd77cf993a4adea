/*
 * Routes taps on the discovery list: it asks the fragment's adapter for the tapped row's view type
 * and, for the two jump-card types, unpacks the row's StoryJumpEntity and passes its target to
 * StoryEngine.jump along with the fragment's channelIndexUrl.
 */
package com.lorvelix.story.ui.fragment;

import android.view.View;

import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.components.story.model.net.data.StoryJumpEntity;
import com.lorvelix.story.ui.adapter.StoryListAdapter;
import com.lorvelix.utils.Logger;

class DiscoveryItemClickListener implements StoryListAdapter.OnItemClickListener {
    final StoryDiscoveryFragment fragment;

    DiscoveryItemClickListener(StoryDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Logger.debug(StoryDiscoveryFragment.TAG, "onItemClick >>> " + position);
        int type = fragment.adapter.getItemViewType(position);
        switch (type) {
            // Only view types 7 and 8 have their data cast to StoryJumpEntity; any other type
            // ignores the tap, so a new clickable row type needs its own case here.
            case 7:
            case 8:
                StoryJumpEntity data = (StoryJumpEntity) fragment.adapter.getItem(position).getData();
                String channelType = null;
                // The channel type stays null when the entity carries no yamlData.
                if (data.yamlData != null) channelType = data.yamlData.goto_channel_type;
                StoryEngine.jump(fragment.getActivity(), data.gotoType, data.gotoData, channelType, data.gotoBauth, fragment.channelIndexUrl);
                break;
            default:
                break;
        }
    }
}
