package com.lorvelix.ui.fragment;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

/**
 * SlideFragment's transition listener. onCreateAnimation returns null, so it is never attached and
 * keeps the adapter's empty callbacks.
 */
class SlideAnimationListener extends AnimationListenerAdapter {

    final SlideFragment fragment;

    SlideAnimationListener(SlideFragment fragment) {
        this.fragment = fragment;
    }
}
