/*
 * Writes the captured image as a JPEG and reports its path to the result callback. An overlay
 * view, when given, is first merged into the rendered bitmap. For an OriginalSaveCallback the task
 * prepares and writes the unmerged source at quality 100 instead, and afterwards also reports the
 * image path the controller had loaded.
 */
package com.lorvelix.ui.controller;

import android.graphics.Bitmap;

import com.lorvelix.utils.bitmap.AvatarLoader;

class BitmapSaveTask implements Runnable {
    final BitmapCaptureCallback listener;
    final Bitmap source;

    BitmapSaveTask(BitmapCaptureCallback listener, Bitmap source) {
        this.listener = listener;
        this.source = source;
    }

    public void run() {
        Bitmap bitmap = this.source;
        if (listener.view != null) {
            bitmap = AvatarLoader.combineWithView(this.source, listener.view);
        }

        boolean isOriginal = listener.resultCallback instanceof FilterController.OriginalSaveCallback;

        String imagePath = null;
        if (!isOriginal) {
            // Ordinary callbacks get the possibly merged bitmap written at quality 60.
            imagePath = AvatarLoader.saveBitmap(false, bitmap, 60, Bitmap.CompressFormat.JPEG, "j");
        } else {
            imagePath = AvatarLoader.saveBitmap(true, AvatarLoader.prepareBitmap(this.source), 100, Bitmap.CompressFormat.JPEG, "jpeg");
        }
        if (listener.resultCallback != null) {
            listener.resultCallback.onSuccess(imagePath);
        }
        // This runs after onSuccess, so an OriginalSaveCallback receives the saved path first and
        // the loaded image path second.
        if (isOriginal && listener.resultCallback != null) {
            ((FilterController.OriginalSaveCallback) listener.resultCallback).onOriginalSaved(this.listener.controller.imagePath);
        }
    }
}
