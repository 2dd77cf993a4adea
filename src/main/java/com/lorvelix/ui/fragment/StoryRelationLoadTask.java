/*
 * Loads the story author's relation flag in the background, then sets the add button to match it.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.ViewVisibilityUtils;

class StoryRelationLoadTask  extends BackgroundTask {
        final StoryCommentFragment fragment;

        StoryRelationLoadTask(StoryCommentFragment f) {
            fragment = f;
        }

        @Override
        protected void run() {
            // If no user info comes back, addState keeps its previous value.
            UserInfo user = UserInfoCache.getInstance().getUserInfo(fragment.storyInfo.jid, true);
            if (null != user) {
                fragment.addState = user.is_relation;
            }
        }

        @Override
        protected void onPostRun() {
            // Values 1 and 2 show the added icon and disable the button, 0 shows the add selector,
            // and any other value hides the button.
            if (fragment.addState == 1 || fragment.addState == 2) {
                fragment.addBtn.setImageResource(R.drawable.story_btn_add_ed);
                fragment.addBtn.setEnabled(false);
            } else if (fragment.addState == 0) {
                fragment.addBtn.setImageResource(R.drawable.profile_btn_add_selector);
            } else {
                ViewVisibilityUtils.hide(fragment.addBtn);
            }
        }
    }
