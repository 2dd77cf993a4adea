package com.lorvelix.components.facetest.ui.activity;

/**
 * Shows the luck charts.
 */
class FaceMasterShowResultActivity$5 implements Runnable {
    final FaceMasterShowResultActivity activity;

    FaceMasterShowResultActivity$5(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showLuckCharts();
    }
}
