/*
 * Runs on the UI thread after a bitmap load succeeds. It passes the bitmap to showImage together
 * with every view and value its loader captured, including that request's retryCount.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;

import com.lorvelix.utils.Logger;

class ImageLoadCompleteTask implements Runnable {
    final Bitmap bitmap;
    final ImagePagerLoadingListener loader;

    ImageLoadCompleteTask(ImagePagerLoadingListener loader2, Bitmap bitmap2) {
        this.loader = loader2;
        this.bitmap = bitmap2;
    }

    @Override // java.lang.Runnable
    public void run() {
        Logger.d(ImagePagerActivity.TAG, "finished...");
        this.loader.activity.showImage(this.loader.photoView, this.loader.imageView, this.loader.context, this.bitmap, this.loader.position, this.loader.url, this.loader.container, this.loader.imageUri, this.loader.retryCount);
    }
}
