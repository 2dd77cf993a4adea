package com.lorvelix.ui.activity;

import android.animation.Animator;

import com.lorvelix.ui.view.FlippingWebView;

class HeaderAnimListener implements Animator.AnimatorListener {

    final QDWebViewActivity activity;
    final boolean show;
    HeaderAnimListener(QDWebViewActivity activity, boolean show){
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        activity.headerAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.headerShown = show;
        activity.headerAnimating = false;
        ((FlippingWebView)activity.webView).setHeaderViewShowStateFree(show);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
