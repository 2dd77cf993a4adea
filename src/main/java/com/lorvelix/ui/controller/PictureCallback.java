/*
 * Receives the captured bitmap and clears the controller's takingPicture guard so the next capture
 * can start. It saves the image through savePhoto and hands the saved path, or null for a null
 * bitmap, to the caller's callback if one was given.
 */
package com.lorvelix.ui.controller;

import android.graphics.Bitmap;

import com.lorvelix.common.callback.TaskCallback;

import org.wysaid.view.CameraGLSurfaceView;

class PictureCallback implements CameraGLSurfaceView.f {
    final CameraController controller;
    final boolean mirror;
    final TaskCallback<String> callback;

    PictureCallback(CameraController controller, boolean mirror, TaskCallback<String> callback) {
        this.controller = controller;
        this.mirror = mirror;
        this.callback = callback;
    }

    @Override
    public void takePictureOK(Bitmap bitmap) {
        controller.takingPicture = false;
        String path = controller.savePhoto(mirror, bitmap);
        if (callback != null) {
            callback.onResult(path);
        }
    }
}
