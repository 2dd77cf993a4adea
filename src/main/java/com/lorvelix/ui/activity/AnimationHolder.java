package com.lorvelix.ui.activity;

import android.view.animation.Animation;

/**
 * The album screen together with the animation its folder toggle is to run; AnimationStartRunnable
 * starts it.
 */
class AnimationHolder {
    final PickerAlbumActivity activity;
    final Animation animation;

    AnimationHolder(PickerAlbumActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }
}
