/*
 * Fades the view given at construction out over 250 milliseconds through ViewAnimations.fadeOut
 * when it runs.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.common.anim.ViewAnimations;

class ViewFadeRunnable implements Runnable {
    final NewRegisterAcitivty activity;
    final View view;

    ViewFadeRunnable(NewRegisterAcitivty activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        ViewAnimations.fadeOut(this.view, 250L, 0);
    }
}
