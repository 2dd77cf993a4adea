package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.ui.controller.StoryEditController;

    /**
     * Shows or hides the edit overlays; the toggle's selected state mirrors hidden.
     */
    class UGCEditPanelCallback implements StoryEditController.StoryEditListener {

        final UGCEditActivity activity;

        UGCEditPanelCallback(UGCEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void hidePanels() {
            // INVISIBLE keeps the panels' layout space, so nothing shifts while they are hidden.
            activity.sideBar.setVisibility(View.INVISIBLE);
            activity.counterView.setVisibility(View.INVISIBLE);
            activity.bottomBar.setVisibility(View.INVISIBLE);
            activity.doodleToolbar.setVisibility(View.INVISIBLE);
            activity.toggleButton.setSelected(true);
        }

        @Override
        public void showPanels() {
            activity.sideBar.setVisibility(View.VISIBLE);
            activity.counterView.setVisibility(View.VISIBLE);
            // The bottom bar comes back only when editing is allowed.
            if (!activity.isReadOnly) {
                activity.bottomBar.setVisibility(View.VISIBLE);
            }
            activity.doodleToolbar.setVisibility(View.VISIBLE);
            activity.toggleButton.setSelected(false);
        }
    }
