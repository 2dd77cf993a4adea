/*
 * Flips the album folder list when the toggle animation starts. A selected toggle hides the list
 * and is deselected; an unselected one shows the list and is selected. The switch happens as the
 * animation begins, not when it ends. Repeat and end do nothing.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class ToggleAnimationListener implements Animation.AnimationListener {

    private final PickerAlbumActivity activity;

    ToggleAnimationListener(PickerAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (activity.folderToggle.isSelected()) {
            activity.folderListView.setVisibility(View.GONE);
            activity.folderToggle.setSelected(false);
        } else {
            activity.folderListView.setVisibility(View.VISIBLE);
            activity.folderToggle.setSelected(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
