/*
 * Opens the story pager for a tapped grid item, passing the adapter's whole item list and the
 * tapped position; which pager entry is used depends on the fragment's home type.
 */
package com.lorvelix.story.ui.fragment;

import android.view.View;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.story.ui.adapter.StoryListAdapter;
import com.lorvelix.ui.activity.StoryFinalPagerActivity;
import com.lorvelix.utils.Logger;

import java.util.ArrayList;

class CoverItemClickListener implements StoryListAdapter.OnItemClickListener {
    final StoryCoverFragment fragment;

    CoverItemClickListener(StoryCoverFragment story) {
        fragment = story;
    }

    @Override
    public void onItemClick(View viewHolder, int position) {
        Logger.log(StoryCoverFragment.TAG, "onItemClick >>> " + position);
        ArrayList<StoryInfo> data = fragment.adapter.getItems();
        // 0, 1 and 2 are the type values the friend, hot and new subclasses put in their
        // arguments; any other value opens nothing.
        switch(fragment.homeType) {
            default:
                break;
            case 0:
                StoryFinalPagerActivity.startFriend(fragment.getActivity(), data, position);
                break;
            case 1:
                // Only the hot pager is also given the fragment's current page number.
                StoryFinalPagerActivity.startHot(fragment.getActivity(), data, fragment.page, position);
                break;
            case 2:
                StoryFinalPagerActivity.startNew(fragment.getActivity(), data, position);
                break;
        }
    }
}
