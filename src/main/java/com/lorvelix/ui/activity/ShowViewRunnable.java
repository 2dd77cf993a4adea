/*
 * Counterpart of HideViewRunnable that sets MVCameraActivity's coverView to VISIBLE when run.
 */
package com.lorvelix.ui.activity;

import android.view.View;

/**
 * 显示视图, 用于 MVCameraActivity
 */
class ShowViewRunnable implements Runnable {

    final MVCameraActivity activity;

    ShowViewRunnable(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.coverView.setVisibility(View.VISIBLE);
    }
}
