/*
 * Called by the GL camera view once its release has completed. It then calls the static b() on
 * org.wysaid.m.am.
 */
package com.lorvelix.ui.activity;

import org.wysaid.view.CameraGLSurfaceView;

class GLReleaseListener implements CameraGLSurfaceView.c_2 {
    final MVCameraActivity activity;

    GLReleaseListener(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void releaseOK() {
        org.wysaid.m.am.b();
    }
}
