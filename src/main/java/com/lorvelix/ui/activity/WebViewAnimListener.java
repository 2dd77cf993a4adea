/*
 * Hides the web activity's loading bar with GONE as soon as the attached view animation starts,
 * which also frees its layout space.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

class WebViewAnimListener extends AnimationListenerAdapter {

    final QDWebViewActivity activity;

    WebViewAnimListener(QDWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.loadingBar.setVisibility(View.GONE);
    }
}
