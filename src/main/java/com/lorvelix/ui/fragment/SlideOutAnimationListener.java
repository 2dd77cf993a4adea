package com.lorvelix.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

/**
 * When the bar sliding out has gone, it hides and the other bar shows in its place.
 */
class SlideOutAnimationListener extends AnimationListenerAdapter {
    final MsgCommonFragment fragment;
    final View viewOut;
    final View viewIn;

    SlideOutAnimationListener(MsgCommonFragment fragment, View viewOut, View viewIn) {
        this.fragment = fragment;
        this.viewOut = viewOut;
        this.viewIn = viewIn;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        viewOut.setVisibility(View.GONE);
        viewIn.setVisibility(View.VISIBLE);
    }
}
