/*
 * Connects the input controller's send event to the comment fragment, so pressing send calls
 * sendComment with no further checks.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.components.common.controller.BaseInputViewController;

class StoryCommentSendListener implements BaseInputViewController.OnSendListener {
    final StoryCommentFragment fragment;

    StoryCommentSendListener(StoryCommentFragment storycommentfragment) {
        super();
        fragment = storycommentfragment;
    }

    @Override
    public void onSend() {
        fragment.sendComment();
    }
}
