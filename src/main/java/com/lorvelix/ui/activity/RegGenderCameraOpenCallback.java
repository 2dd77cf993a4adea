package com.lorvelix.ui.activity;

import android.view.View;

import org.wysaid.camera.CameraInstance;

/**
 * Once the front camera is open, the camera view shows on the UI thread.
 */
class RegGenderCameraOpenCallback implements CameraInstance.CameraOpenCallback {
    final RegGenderActivity activity;

    RegGenderCameraOpenCallback(RegGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cameraReady() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.cameraView.setVisibility(View.VISIBLE);
            }
        });
    }
}
