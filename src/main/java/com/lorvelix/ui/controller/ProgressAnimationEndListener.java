/*
 * Ends the focus view's 500 ms scale-in by showing the circular progress bar, but only while
 * touchReleased is still false, so a release during the animation keeps the bar hidden.
 */
package com.lorvelix.ui.controller;

import android.view.View;
import android.view.animation.Animation;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

class ProgressAnimationEndListener extends AnimationListenerAdapter {
    final VideoRecordController owner;

    ProgressAnimationEndListener(VideoRecordController controller) {
        this.owner = controller;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!this.owner.touchReleased) {
            this.owner.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
