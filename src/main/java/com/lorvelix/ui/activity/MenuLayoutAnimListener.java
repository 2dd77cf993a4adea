/*
 * Works like HeaderAnimListener, but for the top menu. The activity's animating flag is set while
 * the menu animation runs, and menuShown and the web view's menu state are updated only when it
 * ends.
 */
package com.lorvelix.ui.activity;

import android.animation.Animator;

class MenuLayoutAnimListener implements Animator.AnimatorListener {

    final QDWebViewActivity activity;
    final boolean show;

    MenuLayoutAnimListener(QDWebViewActivity activity, boolean show){
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        activity.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.animating = false;
        activity.menuShown = show;
        activity.webView.setMenuLayoutShowState(show);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
