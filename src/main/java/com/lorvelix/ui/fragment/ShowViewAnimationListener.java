/*
 * An animation listener that sets the fragment's menu view to VISIBLE when the animation ends,
 * after the adapter's own end handling runs through super.
 */
package com.lorvelix.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

class ShowViewAnimationListener extends AnimationListenerAdapter {

    final BaseCameraFragment cameraFragment;

    ShowViewAnimationListener(BaseCameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        cameraFragment.menuView.setVisibility(View.VISIBLE);
    }
}
