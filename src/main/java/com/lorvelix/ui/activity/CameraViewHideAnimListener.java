/*
 * Listens to an animation on MVCameraActivity and, when it ends, sets the activity's animatedView
 * to GONE, so the view also stops taking layout space once it has animated out.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

/**
 * 动画结束后隐藏视图, 用于 MVCameraActivity
 */
class CameraViewHideAnimListener extends AnimationListenerAdapter {

    final MVCameraActivity activity;

    CameraViewHideAnimListener(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        this.activity.animatedView.setVisibility(View.GONE);
    }
}
