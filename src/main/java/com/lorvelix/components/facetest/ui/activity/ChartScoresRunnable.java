/*
 * Loads each result chart with one organ's score and the shared face bitmap: the money chart takes
 * the brow score, the love chart the eye score and the health chart the mouth score.
 */
package com.lorvelix.components.facetest.ui.activity;

class ChartScoresRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    ChartScoresRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mChartMoney.setScoreAndHeader(this.activity.mBrowModal.getScore(), this.activity.mBitmap);
        this.activity.mChartLove.setScoreAndHeader(this.activity.mEyeModal.getScore(), this.activity.mBitmap);
        this.activity.mChartHealth.setScoreAndHeader(this.activity.mMouthModal.getScore(), this.activity.mBitmap);
    }
}
