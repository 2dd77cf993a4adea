/*
 * Gives the plus chart the helper's head, decoded from its drawable resource, and the boost as a
 * fraction of ten; for example, a volume of 7 gives 0.7.
 */
package com.lorvelix.components.facetest.ui.activity;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

class PlusChartHelperHeadRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    PlusChartHelperHeadRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mPlusChartView.setHelperHeaderMapAndPlus(NBSBitmapFactoryInstrumentation.decodeResource(this.activity.getResources(), this.activity.mHelper.getmHeaderImgId()), this.activity.mRandomPlusTestVolumn / 10.0F);
    }
}
