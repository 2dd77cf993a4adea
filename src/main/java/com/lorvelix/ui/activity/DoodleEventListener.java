/*
 * Reacts to doodle gestures on the overlay. A long doodle fades out the back button, the media
 * panel or preview, and the bottom bar. Start and end toggle the activity's doodling flag, which
 * the fade-end listener reads to decide what stays hidden.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.lorvelix.ui.view.doodle.DoodleOverlay;

/**
 * 涂鸦事件监听
 */
class DoodleEventListener implements DoodleOverlay.OnDoodleListener {
    final UGCEditToolbarClickListener parent;

    DoodleEventListener(UGCEditToolbarClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLongDoodle() {

        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(300);

        // One animation object is shared by all the views, so they fade together.
        parent.activity.backButton.startAnimation(aa);

        // The media panel is faded when it is showing; otherwise the preview is faded.
        if (parent.activity.mediaPanel.isShowing()) {
            parent.activity.mediaPanel.getView().startAnimation(aa);
        } else {
            parent.activity.previewView.startAnimation(aa);
        }
        parent.activity.bottomContainer.startAnimation(aa);
        // The end listener is attached after the fades are started; it reads doodling when the 300
        // ms fade finishes.
        aa.setAnimationListener(new DoodleFadeEndListener(this));
    }

    @Override
    public void onDoodleStart() {
        parent.activity.doodling = true;
    }

    @Override
    public void onDoodleEnd() {
        // Controls are restored here directly, because the fade-end listener only acts once, when
        // the fade ends.
        parent.activity.doodling = false;
        parent.activity.backButton.setVisibility(View.VISIBLE);
        parent.activity.showOverlay();
        parent.activity.bottomContainer.setVisibility(View.VISIBLE);
    }
}
