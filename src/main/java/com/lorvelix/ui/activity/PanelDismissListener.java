/*
 * After the edit dialog closes, decides whether to stay in edit mode: with no items left it leaves
 * editing and restores the toolbar and back icon, otherwise it keeps the panel and close icon
 * showing.
 */
package com.lorvelix.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.lorvelix.qdapp.R;

class PanelDismissListener implements DialogInterface.OnDismissListener {
    final UGCEditStoryActivity activity;

    PanelDismissListener(UGCEditStoryActivity a) {
        this.activity = a;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Same reset as ResetPanelRunnable and the back-button branch in StoryClickListener; keep
        // the three in step.
        if (activity.editController.getItemCount() == 0) {
            activity.editController.setEditing(false);
            activity.editPanel.setVisibility(View.GONE);
            activity.showToolbar();
            activity.backButton.setImageResource(R.drawable.camera_btn_back_selector);
        } else {
            activity.backButton.setVisibility(View.VISIBLE);
            activity.editPanel.setVisibility(View.VISIBLE);
            activity.backButton.setImageResource(R.drawable.cedit_close_selector);
        }
    }
}
