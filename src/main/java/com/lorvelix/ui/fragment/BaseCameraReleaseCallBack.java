/*
 * When the camera view reports that its release is complete, calls the static org.wysaid.m.am.b().
 */
package com.lorvelix.ui.fragment;

import org.wysaid.view.CameraGLSurfaceView;

class BaseCameraReleaseCallBack implements CameraGLSurfaceView.c_2 {
    final BaseCameraFragment fragment;

    BaseCameraReleaseCallBack(BaseCameraFragment f) {
        fragment = f;
    }

    @Override
    public void releaseOK() {
        org.wysaid.m.am.b();
    }
}
