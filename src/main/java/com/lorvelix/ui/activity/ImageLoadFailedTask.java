/*
 * Decides on the UI thread whether a failed image load is retried or shown as failed.
 */
package com.lorvelix.ui.activity;

class ImageLoadFailedTask implements Runnable {
    final ImagePagerLoadingListener loader;

    ImageLoadFailedTask(ImagePagerLoadingListener loader2) {
        this.loader = loader2;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A retry happens only when the activity's mode is 1 and its retryCount is nonzero. Each
        // retry lowers that count, so with retryCount 2 the third failure shows the failed state.
        if (this.loader.activity.mode != 1 || this.loader.activity.retryCount == 0) {
            this.loader.activity.showLoadFailed(this.loader.imageView, this.loader.context);
            return;
        }
        this.loader.activity.loadImage(this.loader.photoView, this.loader.imageView, this.loader.context, this.loader.position, this.loader.url, this.loader.container, this.loader.imageUri, this.loader.retryCount);
        this.loader.activity.retryCount--;
    }
}
