/*
 * Handles taps on the story's bottom action views. Each tap first animates the tapped view. A
 * guest tap then stops at the login dialog. For other users the view id picks one of five actions:
 * like, comment, share dialog, sharing to chat, or the splice list or camera.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.components.story.model.net.data.SimpleStoryInfo;
import com.lorvelix.listener.SingleClickListener;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;

class StoryBottomClickListener extends SingleClickListener {
    final StoryFinalFragment fragment;

    StoryBottomClickListener(StoryFinalFragment storyFinalFragment) {
        this.fragment = storyFinalFragment;
    }

    @Override
    public void onSingleClick(View v) {
        // Runs before the guest check, so guests also get the tap animation.
        this.fragment.animateClickedView(v);
        // guests have to log in before they can interact with a story
        if (CurrentUserHolder.isGuest()) {
            this.fragment.showLoginDialog();
            return;
        }
        switch(v.getId()) {
            case R.id.btn_like:
                this.fragment.doPrise(false);
                return;
            case R.id.iv_comment:
                this.fragment.showCommentFragment();
                return;
            case R.id.btn_forward:
                this.fragment.showShareDialog();
                return;
            case R.id.tv_story_chat:
                this.fragment.shareStoryToChat();
                return;
            case R.id.tv_count_camera:
                // Without a current story the camera tap does nothing.
                if (this.fragment.currentStory != null) {
                    // With a positive splicenum in the loaded detail, opens the splice list with
                    // that count. A missing detail or info, or a count of 0 or less, opens the
                    // splice camera instead.
                    if (!(this.fragment.storyDetail == null || this.fragment.storyDetail.info == null || this.fragment.storyDetail.info.splicenum <= 0)) {
                        StorySpliceListActivity.start(this.fragment.getActivity(), SimpleStoryInfo.valueOfStoryInfo(this.fragment.currentStory), this.fragment.storyDetail.info.splicenum);
                        return;
                    } else {
                        StoryEngine.getInstance().startSpliceCamera(this.fragment.getActivity(), SimpleStoryInfo.valueOfStoryInfo(this.fragment.currentStory));
                        return;
                    }
                } else {
                    return;
                }
            // Taps on any other view id are ignored.
            default:
                return;
        }
    }
}
