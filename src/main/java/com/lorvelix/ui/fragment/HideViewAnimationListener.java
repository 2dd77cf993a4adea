/*
 * An animation listener that sets the fragment's menu view to GONE when the animation ends, so the
 * view takes no space or touches after the exit animation.
 */
package com.lorvelix.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

class HideViewAnimationListener extends AnimationListenerAdapter {

    final BaseCameraFragment cameraFragment;

    HideViewAnimationListener(BaseCameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        cameraFragment.menuView.setVisibility(View.GONE);
    }
}
