/*
 * When the video surface reports it was created, queues ResultVideoLoadRunnable on the view's
 * event queue to load the video.
 */
package com.lorvelix.components.facetest.ui.activity;

import org.wysaid.view.SimplePlayerGLSurfaceView;

class ResultVideoCreateListener implements SimplePlayerGLSurfaceView.a_2 {
    final FaceMasterShowResultActivity activity;

    ResultVideoCreateListener(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void createOK() {
        this.activity.mVideoView.queueEvent(new ResultVideoLoadRunnable(this));
    }
}
