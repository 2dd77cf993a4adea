/*
 * Sets MVCameraActivity's coverView to GONE when run; ShowViewRunnable is its counterpart.
 */
package com.lorvelix.ui.activity;

import android.view.View;

/**
 * 隐藏视图, 用于 MVCameraActivity
 */
class HideViewRunnable implements Runnable {

    final MVCameraActivity activity;

    HideViewRunnable(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.coverView.setVisibility(View.GONE);
    }
}
