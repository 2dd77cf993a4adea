/*
 * Handles the edit-story menu list. Any tap first dismisses the menu dialog if there is one.
 * Position 0 then saves as a new video, 1 overwrites the current one and 2 finishes the activity.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class StoryMenuItemClickListener implements AdapterView.OnItemClickListener {
    final EditStoryActivity activity;

    StoryMenuItemClickListener(EditStoryActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.menuDialog != null) {
            activity.menuDialog.dismiss();
        }

        switch (position) {
            case 2:
                activity.finish();
                break;
            case 1:
                activity.overwriteVideo();
                break;
            case 0:
                activity.saveAsNewVideo();
                break;
            // Any other position only closes the dialog.
            default:
                break;
        }
    }
}
