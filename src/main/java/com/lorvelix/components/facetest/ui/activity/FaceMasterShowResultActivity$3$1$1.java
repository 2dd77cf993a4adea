package com.lorvelix.components.facetest.ui.activity;

import android.view.View;

/**
 * Third blink step: hides the title, then shows it again after 200 ms.
 */
class FaceMasterShowResultActivity$3$1$1 implements Runnable {
    final FaceMasterShowResultActivity$3$1 parent;

    FaceMasterShowResultActivity$3$1$1(FaceMasterShowResultActivity$3$1 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.activity.mAnalysisTitleLayout.setVisibility(View.INVISIBLE);
        this.parent.parent.activity.mHander.postDelayed(new FaceMasterShowResultActivity$3$1$1$1(this), 200L);
    }
}
