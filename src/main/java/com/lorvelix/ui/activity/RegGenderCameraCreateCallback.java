package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import org.wysaid.view.CameraGLSurfaceView;

/**
 * Hears the camera surface of RegGenderActivity set up; only a failure is logged.
 */
class RegGenderCameraCreateCallback implements CameraGLSurfaceView.b_2 {
    final RegGenderActivity activity;

    RegGenderCameraCreateCallback(RegGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void createOver(boolean success) {
        if (!success) {
            Logger.error("RegGenderActivity", "camera surface create failed");
        }
    }
}
