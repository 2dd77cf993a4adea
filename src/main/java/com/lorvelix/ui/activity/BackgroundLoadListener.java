/*
 * Listener for the chat screen's background image. A completed load stores the bitmap on the
 * activity, puts it in backgroundView and asks the activity to size it. A null or zero-width
 * bitmap changes nothing, and failures are not handled here.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the user's background once loaded, sized to the screen width.
 */
class BackgroundLoadListener extends SimpleImageLoadingListener {
    final ChatDetailActivity activity;

    BackgroundLoadListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null && loadedImage.getWidth() > 0) {
            activity.backgroundBitmap = loadedImage;
            activity.backgroundView.setImageBitmap(loadedImage);
            activity.applyBackgroundSize();
        }
    }
}
