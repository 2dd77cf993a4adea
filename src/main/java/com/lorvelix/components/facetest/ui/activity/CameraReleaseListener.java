/*
 * Camera surface callback that runs after the camera is released and then calls the static am.b().
 * It keeps the activity reference without using it.
 */
package com.lorvelix.components.facetest.ui.activity;

import org.wysaid.config.am;
import org.wysaid.view.CameraGLSurfaceView;

class CameraReleaseListener implements CameraGLSurfaceView.c_2{
    final FaceTestMainActivity activity;
    CameraReleaseListener(FaceTestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void releaseOK() {
        am.b();
    }
}
