package com.lorvelix.components.facetest.ui.activity;

import android.view.View;

/**
 * Last blink step: leaves the analysis title visible.
 */
class FaceMasterShowResultActivity$3$1$1$1 implements Runnable {
    final FaceMasterShowResultActivity$3$1$1 parent;

    FaceMasterShowResultActivity$3$1$1$1(FaceMasterShowResultActivity$3$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.parent.activity.mAnalysisTitleLayout.setVisibility(View.VISIBLE);
    }
}
