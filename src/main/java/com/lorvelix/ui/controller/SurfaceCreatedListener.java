/*
 * Callback from the video GL view that logs and then asks the controller to load the video, so
 * loading waits until this call.
 */
package com.lorvelix.ui.controller;

import android.util.Log;

import org.wysaid.view.VideoPlayerGLSurfaceView;

class SurfaceCreatedListener implements VideoPlayerGLSurfaceView.a_2 {
    final PasterPlayer controller;

    SurfaceCreatedListener(PasterPlayer controller) {
        this.controller = controller;
    }

    @Override
    public void a() {
        Log.i("mVideoPlayView", "createOK");
        controller.loadVideo();
    }
}
