package com.lorvelix.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Touch listener that removes the given child view from its container on any touch.
 */
class UGCCameraRemoveViewListener implements View.OnTouchListener {
    UGCCameraRemoveViewListener(UGCCameraActivity activity, ViewGroup container, View childView) {
        this.activity = activity;
        this.container = container;
        this.childView = childView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch action, including ACTION_DOWN, removes the view; returning false leaves the
        // event unconsumed for other handlers.
        container.removeView(childView);
        return false;
    }

    final UGCCameraActivity activity;
    final ViewGroup container;
    final View childView;
}
