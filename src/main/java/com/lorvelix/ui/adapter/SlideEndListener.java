/*
 * Links the two success animations. When the loader's fade-and-shift ends, it asks the adapter to
 * slide the whole row out, which leads to the row's removal. It carries the row view, holder and
 * item from playSuccessAnimation to that next step, and its other callbacks do nothing.
 */
package com.lorvelix.ui.adapter;

import android.animation.Animator;
import android.view.View;

import com.lorvelix.network.http.data.result.RecommendResult;

class SlideEndListener implements Animator.AnimatorListener {

    final RecommendAdapter adapter;
    final View view;
    final RecommendAdapter.RecommendViewHolder holder;
    final RecommendResult.RecommendInfo info;

    SlideEndListener(RecommendAdapter adapter, View view, RecommendAdapter.RecommendViewHolder holder, RecommendResult.RecommendInfo info) {
        this.adapter = adapter;
        this.view = view;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        adapter.slideOutRow(view, holder, info);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
