/*
 * Receives the bitmap rendered by the GL view for a save request. A non-null bitmap is posted to
 * the GL view as a BitmapSaveTask, so the file is written later on the UI thread and not inside
 * this callback.
 */
package com.lorvelix.ui.controller;

import android.graphics.Bitmap;
import android.view.View;

import org.wysaid.view.ImageGLSurfaceView;

class BitmapCaptureCallback implements ImageGLSurfaceView.QueryResultBitmapCallback {
    final GlFilterController controller;
    final View view;
    final FilterController.ResultCallback resultCallback;

    BitmapCaptureCallback(GlFilterController controller, View view, FilterController.ResultCallback resultCallback) {
        this.controller = controller;
        this.view = view;
        this.resultCallback = resultCallback;
    }

    @Override
    public void get(Bitmap bitmap) {
        // A null bitmap reports an error only when a callback exists; otherwise the save request
        // is dropped silently.
        if (bitmap != null) {
            this.controller.glView.post(new BitmapSaveTask(this, bitmap));
        } else if (this.resultCallback != null) {
            this.resultCallback.onError("bmp is null");
        }
    }
}
