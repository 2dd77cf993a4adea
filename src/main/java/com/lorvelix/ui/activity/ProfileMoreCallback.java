/*
 * Receives a StorySameUserList result and passes its list to StoryFinalPagerActivity's
 * onMoreStoriesLoaded.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StorySameUserList;

/**
 * The user's stories after the last page held.
 */
class ProfileMoreCallback extends UICallBack<StorySameUserList> {
    final StoryFinalPagerActivity activity;

    ProfileMoreCallback(StoryFinalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(StorySameUserList result) {
        // A destroyed screen drops the result; a null result arrives as a null list, left for
        // onMoreStoriesLoaded to handle.
        if (!activity.destroyed) {
            activity.onMoreStoriesLoaded(result == null ? null : result.list);
        }
    }
}
