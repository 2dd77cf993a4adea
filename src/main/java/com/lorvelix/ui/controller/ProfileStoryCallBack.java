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
     * A null index is ignored and the manager stays loading. On a refresh the held list is
     * cleared before the fresh page is appended; one's own profile also caches that page.
     */
    public void handleIndex(StoryProfileIndex index) {
        if (index != null) {
            if (owner.listener != null) {
                owner.listener.onCountsChanged(index.gooNum, index.allowView);
            }
            if (refresh) {
                owner.stories.clear();
                if (owner.isSelfProfile) {
                    ComponentCache.getInstance().saveObjectByKey("pro_my_story_cache", index);
                }
            }
            owner.onIndexLoaded(index);
        }
    }
}
