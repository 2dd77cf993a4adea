package com.lorvelix.image.gif.listener;

import android.view.View;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Told how a GifImageLoader load went; every step does nothing unless overridden.
 */
public abstract class SimpleGifLoadingListener {

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingComplete(String imageUri, View view, GifDrawable loadedImage) {
    }

    public void onLoadingFailed(String imageUri, View view) {
    }
}
