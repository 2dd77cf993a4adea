/*
 * Edit panel refresh listener that brings the story screen's toolbar back when the panel is
 * dismissed.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.controller.EditPanelController;

class StoryRefreshListener implements EditPanelController.RefreshListener {
    final UGCEditStoryActivity activity;

    StoryRefreshListener(UGCEditStoryActivity a) {
        this.activity = a;
    }

    @Override
    public void onDismiss() {
        activity.showToolbar();
    }
}
