/*
 * Opens the story at a long-pressed position of the all-friends story list, handing the activity
 * both the position and the adapter's entry for it.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.story.model.net.data.StoryUserInfo;
import com.lorvelix.ui.adapter.StoryAdapter;

class AllFriendStoryItemListener implements StoryAdapter.OnItemLongClickListener {
    final AllFriendStoryActivity activity;

    AllFriendStoryItemListener(final AllFriendStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(final int position) {
        final StoryUserInfo story = activity.adapter.getStory(position);
        // getStory can return null, and then the long press does nothing.
        if (story != null) {
            AllFriendStoryActivity.openStory(activity, position, story);
        }
    }
}
