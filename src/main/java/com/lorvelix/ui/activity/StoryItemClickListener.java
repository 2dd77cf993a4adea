/*
 * Opens the story pager at the tapped position over the activity's full story list, after setting
 * storyOpened on AllFriendStoryActivity.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.adapter.StoryAdapter;
import com.lorvelix.utils.Logger;

class StoryItemClickListener implements StoryAdapter.OnItemClickListener {
    final AllFriendStoryActivity activity;

    StoryItemClickListener(AllFriendStoryActivity allFriendStoryActivity) {
        this.activity = allFriendStoryActivity;
    }

    @Override
    public void onItemClick(int position) {
        Logger.debug(AllFriendStoryActivity.TAG, "onitemclick >>> " + position);
        // The flag is set before the pager is started.
        this.activity.storyOpened = true;
        StoryFinalPagerActivity.start(this.activity, this.activity.stories, position, false);
    }
}
