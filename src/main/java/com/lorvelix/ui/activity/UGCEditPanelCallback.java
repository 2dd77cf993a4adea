/*
 * Shows and hides the edit screen's panels when the story edit controller asks. The graffiti
 * button stays selected while the panels are hidden.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.ui.controller.StoryEditController;

    class UGCEditPanelCallback implements StoryEditController.StoryEditListener {

        final UGCEditActivity activity;

        UGCEditPanelCallback(UGCEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void hidePanels() {
            activity.toolButton.setVisibility(View.INVISIBLE);
            activity.timeLimitIcon.setVisibility(View.INVISIBLE);
            activity.bottomContainer.setVisibility(View.INVISIBLE);
            activity.undoButton.setVisibility(View.INVISIBLE);
            activity.graffitiButton.setSelected(true);
        }

        @Override
        public void showPanels() {
            activity.toolButton.setVisibility(View.VISIBLE);
            activity.timeLimitIcon.setVisibility(View.VISIBLE);
            // bottomContainer comes back only when the screen is not read-only, matching the back
            // and graffiti branches in UGCEditToolbarClickListener.
            if (!activity.isReadOnly) {
                activity.bottomContainer.setVisibility(View.VISIBLE);
            }
            activity.undoButton.setVisibility(View.VISIBLE);
            activity.graffitiButton.setSelected(false);
        }
    }
