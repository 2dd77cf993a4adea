/*
 * Camera view creation callback for the QR scan screen; it calls onCameraCreated whatever the
 * success flag says.
 */
package com.lorvelix.ui.activity;

import org.wysaid.view.CameraGLSurfaceView;

class ScanReadyCallback implements CameraGLSurfaceView.b_2 {
    final ScanQrCodeActivity activity;

    ScanReadyCallback(ScanQrCodeActivity scanQrCodeActivity) {
        this.activity = scanQrCodeActivity;
    }

    public void createOver(boolean success) {
        this.activity.onCameraCreated();
    }
}
