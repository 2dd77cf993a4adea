/*
 * Listens for the load of one gif page in ImagePagerActivity. When the load completes, it looks up
 * the cached file for key. Only when that file exists does it record the file's path under
 * position in imagePaths and hand the drawable to showGifDrawable. A failed load does nothing.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvelix.image.gif.loader.GifImageLoader;
import com.lorvelix.image.gif.listener.SimpleGifLoadingListener;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;

class GifImageLoadListener extends SimpleGifLoadingListener {
    final ImagePagerActivity activity;
    final FrameLayout container;
    final ImageView imageView;
    final String key;
    final int position;

    GifImageLoadListener(ImagePagerActivity imagePagerActivity, String key2, int pos, ImageView imageView2, FrameLayout fl) {
        super();
        this.activity = imagePagerActivity;
        this.key = key2;
        this.position = pos;
        this.imageView = imageView2;
        this.container = fl;
    }

    @Override // com.lorvelix.image.gif.listener.SimpleGifLoadingListener
    public void onLoadingFailed(String imageUri, View view) {
    }

    @Override // com.lorvelix.image.gif.listener.SimpleGifLoadingListener
    public void onLoadingComplete(String imageUri, View view, GifDrawable loadedImage) {
        // The file is looked up by key, not by imageUri. If the cache has no entry, the loaded
        // drawable is not shown and no path is recorded.
        File cacheFile = GifImageLoader.getInstance().getCache().get(this.key);
        if (cacheFile != null) {
            String path = cacheFile.getAbsolutePath();
            this.activity.imagePaths.put(this.position, path);
            ImagePagerActivity.showGifDrawable(this.activity, loadedImage, this.position, this.imageView, this.container);
        }
    }
}
