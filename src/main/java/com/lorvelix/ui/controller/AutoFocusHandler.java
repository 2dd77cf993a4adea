/*
 * Receives the result of a tap-to-focus request started by GestureHandler; when focusing fails it
 * passes the continuous-video focus mode constant to a call on the object returned by
 * cameraView.b().
 */
package com.lorvelix.ui.controller;

import android.hardware.Camera;

class AutoFocusHandler implements Camera.AutoFocusCallback {
    final GestureHandler gestureHandler;

    AutoFocusHandler(GestureHandler gestureHandler) {
        this.gestureHandler = gestureHandler;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (!success) {
            gestureHandler.controller.cameraView.b().a(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
    }
}
