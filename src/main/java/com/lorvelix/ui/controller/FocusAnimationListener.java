/*
 * Ends a tap-to-focus cycle when the focus indicator animation finishes. Only when focusing is
 * set, it clears the flag so new taps are accepted and calls g() on the camera view, catching any
 * exception it throws.
 */
package com.lorvelix.ui.controller;

import android.view.animation.Animation;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

class FocusAnimationListener extends AnimationListenerAdapter {
    final GestureHandler gestureHandler;

    FocusAnimationListener(GestureHandler gestureHandler) {
        this.gestureHandler = gestureHandler;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (gestureHandler.controller.focusing) {
            gestureHandler.controller.focusing = false;
            try {
                gestureHandler.controller.cameraView.g();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
