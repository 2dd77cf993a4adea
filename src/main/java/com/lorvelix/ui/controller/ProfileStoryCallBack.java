package com.lorvelix.ui.controller;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryProfileIndex;

class ProfileStoryCallBack extends UICallBack {

    final StoryProfileManager owner;

    final boolean refresh;

    ProfileStoryCallBack(StoryProfileManager owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onUICallBack(Object o) {
        StoryProfileIndex index = (StoryProfileIndex) o;
        handleIndex(index);
    }

    /**
     * A null index is ignored and the manager stays loading. On a refresh of one's own profile,
     * the held list is cleared and the fresh page cached before it is appended. On other profiles,
     * a refresh appends without clearing.
     */
    public void handleIndex(StoryProfileIndex index) {
        if (index != null) {
            if (owner.listener != null) {
                owner.listener.onCountsChanged(index.gooNum, index.allowView);
            }
            if (refresh) {
                if (owner.isSelfProfile) {
                    owner.stories.clear();
                    ComponentCache.getInstance().saveObjectByKey("pro_my_story_cache", index);
                }
            }
            owner.onIndexLoaded(index);
        }
    }
}
