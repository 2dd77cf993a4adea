/*
 * Adds the clicked friend's jid to the story grey list cached in ComponentCache under
 * story_greylist_cache. It then marks all of that friend's recent stories read through
 * readAllRecentStory.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.components.story.model.data.StoryGreyList;
import com.lorvelix.task.BackgroundTask;

import java.util.HashSet;

class StoryGreyListAddTask extends BackgroundTask {
    final AllFriendStoryItemClickListener listener;

    StoryGreyListAddTask(AllFriendStoryItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void run() {
        String curJid = this.listener.info.userInfo.jid;
        // An empty or null jid skips both the cache write and the read marking.
        if (!TextUtils.isEmpty(curJid)) {
            StoryGreyList greyListObj = ComponentCache.getInstance().loadObjectByKey("story_greylist_cache", StoryGreyList.class);
            // A missing cache entry or a missing set both start from an empty HashSet. Adding a
            // jid already present leaves the set unchanged.
            if (greyListObj == null) {
                greyListObj = new StoryGreyList();
                greyListObj.greylist = new HashSet<>();
            }
            if (greyListObj.greylist == null) {
                greyListObj.greylist = new HashSet<>();
            }
            greyListObj.greylist.add(curJid);
            // The whole object is written back under the same key, replacing the stored one.
            ComponentCache.getInstance().saveObjectByKey("story_greylist_cache", greyListObj);
            StoryMsgEngine.getInstance().readAllRecentStory(curJid);
        }
    }
}
