/*
 * Counterpart of the hide listener: when the attached animation ends, MVCameraActivity's
 * animatedView is set to VISIBLE, at the animation's end rather than at its start.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

/**
 * 动画结束后显示视图, 用于 MVCameraActivity
 */
class CameraViewShowAnimListener extends AnimationListenerAdapter {

    final MVCameraActivity activity;

    CameraViewShowAnimListener(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        this.activity.animatedView.setVisibility(View.VISIBLE);
    }
}
