/*
 * Gives each of the three result charts its five fixed key-point labels, then starts the charts'
 * opening animations, so every label is set before any animation runs.
 */
package com.lorvelix.components.facetest.ui.activity;

class ChartTitlesAnimRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    ChartTitlesAnimRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mChartMoney.setKeyPointTitles(new String[]{"屌丝", "小资", "土豪", "煤老板", "马云"});
        this.activity.mChartLove.setKeyPointTitles(new String[]{"单身汪", "备胎", "人见人爱", "万人迷", "情圣"});
        this.activity.mChartHealth.setKeyPointTitles(new String[]{"林妹妹", "阳光少年", "健身教练", "奥运冠军", "超人"});
        this.activity.mChartMoney.startInitAnim();
        this.activity.mChartLove.startInitAnim();
        this.activity.mChartHealth.startInitAnim();
    }
}
