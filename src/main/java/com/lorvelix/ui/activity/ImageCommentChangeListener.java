/*
 * Forwards the edited comment text from a QdMovedEditView unchanged to ImageCommentActivity's
 * editBack.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.view.QdMovedEditView;

class ImageCommentChangeListener implements QdMovedEditView.OnMovedEditListener {
    final ImageCommentActivity activity;

    ImageCommentChangeListener(ImageCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void editBack(String comment) {
        activity.editBack(comment);
    }
}
