/*
 * Waits for a row's slide-out to end and then posts RemoveItemRunnable, which takes the item out
 * of the list. Only the end callback acts; start, cancel and repeat are ignored.
 */
package com.lorvelix.ui.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

import com.lorvelix.network.http.data.result.RecommendResult;

class RemoveAnimationListener implements Animator.AnimatorListener {

    final RecommendAdapter adapter;
    final RecommendResult.RecommendInfo info;
    final RecommendAdapter.RecommendViewHolder holder;
    final View view;

    RemoveAnimationListener(RecommendAdapter adapter, RecommendResult.RecommendInfo info, RecommendAdapter.RecommendViewHolder holder, View view) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    /**
     * The cast needs an Activity context, and when this is already on the UI thread the runnable
     * runs at once.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        ((Activity)adapter.context).runOnUiThread(new RemoveItemRunnable(this));
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

}
