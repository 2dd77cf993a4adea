/*
 * Holds a decoded bitmap and the image comment screen; when run, it hands the bitmap to that
 * screen's showPicture.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;

/**
 * Shows the loaded picture on the UI thread.
 */
class ShowPictureRunnable implements Runnable {
    final ImageCommentActivity activity;
    final Bitmap bitmap;

    ShowPictureRunnable(ImageCommentActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.showPicture(bitmap);
    }
}
