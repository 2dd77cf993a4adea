/*
 * Edit listener for the story screen whose start and end callbacks both do nothing; it only fills
 * the controller's listener slot.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.controller.StoryEditController;

class StoryEditCallback implements StoryEditController.StoryEditListener {
    final UGCEditStoryActivity activity;

    StoryEditCallback(UGCEditStoryActivity a) {
        this.activity = a;
    }

    @Override
    public void onEditStart() {
    }

    @Override
    public void onEditEnd() {
    }
}
