package com.lorvelix.components.facetest.ui.activity;

import android.view.View;

/**
 * Second blink step: shows the title, then hides it after 200 ms.
 */
class FaceMasterShowResultActivity$3$1 implements Runnable {
    final FaceMasterShowResultActivity$3 parent;

    FaceMasterShowResultActivity$3$1(FaceMasterShowResultActivity$3 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.mAnalysisTitleLayout.setVisibility(View.VISIBLE);
        this.parent.activity.mHander.postDelayed(new FaceMasterShowResultActivity$3$1$1(this), 200L);
    }
}
