package com.lorvelix.components.facetest.ui.activity;

import android.view.View;

/**
 * Shows the page title.
 */
class FaceMasterShowResultActivity$2 implements Runnable {
    final FaceMasterShowResultActivity activity;

    FaceMasterShowResultActivity$2(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mTvPageTitle.setVisibility(View.VISIBLE);
    }
}
