/*
 * Opens the tapped story at its position, unless the activity's story policy reports stories as
 * locked. In that case the content view shows a tip and nothing is opened.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.ProStoryAdapter;

class ProfileItemClickListener implements ProStoryAdapter.OnStoryItemClickListener {

    private final ProfileActivity activity;

    ProfileItemClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!activity.storyPolicy.isStoryLocked()) {
            activity.storyList.openStory(position);
        } else {
            activity.contentView.showTip(R.string.pro_story_title_f_tip, R.string.pro_story_content_tip, false);
        }
    }
}
