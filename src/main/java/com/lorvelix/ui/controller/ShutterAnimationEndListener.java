/*
 * Ends the shutter's 200 ms shrink by removing its image and background, only while touchReleased
 * is false, so a release during the animation leaves the shutter drawn.
 */
package com.lorvelix.ui.controller;

import android.view.animation.Animation;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

class ShutterAnimationEndListener extends AnimationListenerAdapter {
    final VideoRecordController owner;

    ShutterAnimationEndListener(VideoRecordController controller) {
        this.owner = controller;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!this.owner.touchReleased) {
            this.owner.shutterButton.setImageDrawable(null);
            this.owner.shutterButton.setBackgroundDrawable(null);
        }
    }
}
