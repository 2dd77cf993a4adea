/*
 * When the long-doodle fade ends, decides whether the back button, overlay and bottom bar stay
 * hidden or come back, based on whether the user is still doodling.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

class DoodleFadeEndListener extends AnimationListenerAdapter {
    final DoodleEventListener listener;

    DoodleFadeEndListener(DoodleEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If the doodle ended during the 300 ms fade, doodling is already false, so the controls
        // are shown again instead of being hidden.
        if (listener.parent.activity.doodling) {
            listener.parent.activity.backButton.setVisibility(View.INVISIBLE);
            listener.parent.activity.hideOverlay();
            listener.parent.activity.bottomContainer.setVisibility(View.INVISIBLE);
        } else {
            listener.parent.activity.backButton.setVisibility(View.VISIBLE);
            listener.parent.activity.showOverlay();
            listener.parent.activity.bottomContainer.setVisibility(View.VISIBLE);
        }
    }
}
