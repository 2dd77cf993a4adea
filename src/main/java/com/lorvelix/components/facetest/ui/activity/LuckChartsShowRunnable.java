/*
 * Wraps the activity's showLuckCharts call in a Runnable, so the call can be handed off and made
 * later.
 */
package com.lorvelix.components.facetest.ui.activity;

/**
 * Shows the luck charts.
 */
class LuckChartsShowRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    LuckChartsShowRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showLuckCharts();
    }
}
