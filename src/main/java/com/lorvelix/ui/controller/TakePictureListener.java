/*
 * Receives the captured bitmap: it clears takingPicture so another capture may begin, posts the
 * progress dialog's dismissal to the handler, and calls savePicture directly on the callback's own
 * thread.
 */
package com.lorvelix.ui.controller;

import android.app.Dialog;
import android.graphics.Bitmap;

import org.wysaid.view.CameraGLSurfaceView;

class TakePictureListener implements CameraGLSurfaceView.f {
    final VideoRecordController owner;
    final Dialog qdProgressDialog;

    TakePictureListener(VideoRecordController controller, Dialog qdProgressDialog) {
        this.owner = controller;
        this.qdProgressDialog = qdProgressDialog;
    }

    @Override
    public void takePictureOK(Bitmap bmp) {
        this.owner.takingPicture = false;
        this.owner.handler.post(new DismissDialogRunnable(this));
        this.owner.savePicture(bmp);
    }
}
