package com.lorvelix.ui.activity;

import com.lorvelix.ui.view.CommentView;

/**
 * Forwards every comment edit from the comment view to the activity.
 */
class ImageCommentChangeListener implements CommentView.OnCommentChangeListener {
    final ImageBaseCommentActivity activity;

    ImageCommentChangeListener(ImageBaseCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentChange(String comment) {
        activity.updateComment(comment);
    }
}
