/*
 * Runs when the edit layout finishes animating a child and removes that child, which completes the
 * drop-to-delete sequence started in EditViewTouchListener.onUp.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.ui.view.EditViewLayout;

class AniEndRunnable implements EditViewLayout.OnAniEndCallback{
    final EditViewTouchListener parent;
    final View view;

    AniEndRunnable(EditViewTouchListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onEnd() {
        parent.activity.editLayout.removeView(view);
    }
}
