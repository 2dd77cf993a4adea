/*
 * Makes the activity's page title visible when run. The view is read from the activity at that
 * moment, not when the task is built.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.view.View;

/**
 * Shows the page title.
 */
class PageTitleShowRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    PageTitleShowRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mTvPageTitle.setVisibility(View.VISIBLE);
    }
}
