/*
 * Connects one image-loader request for a pager page back to ImagePagerActivity. The constructor
 * captures everything that showImage and loadImage need. Each callback posts a task to the UI
 * thread: success goes to ImageLoadCompleteTask with the bitmap, failure to ImageLoadFailedTask,
 * which may call loadImage again. Other loader callbacks keep the SimpleImageLoadingListener
 * defaults.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvelix.ui.view.phoneview.PhotoView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImagePagerLoadingListener extends SimpleImageLoadingListener {
    final ImagePagerActivity activity;
    final FrameLayout container;
    final Context context;
    final ImageView imageView;
    final String imageUri;
    final String url;
    final PhotoView photoView;
    final int position;
    /**
     * This request's own count, passed on unchanged to showImage and loadImage. The retry decision
     * reads the activity's retryCount instead.
     */
    final int retryCount;

    ImagePagerLoadingListener(ImagePagerActivity imagePagerActivity, PhotoView photoView2, ImageView imageView2, Context context2, int pos, String url2, FrameLayout fl, String imageUri2, int retry) {
        this.activity = imagePagerActivity;
        this.photoView = photoView2;
        this.imageView = imageView2;
        this.context = context2;
        this.position = pos;
        this.url = url2;
        this.container = fl;
        this.imageUri = imageUri2;
        this.retryCount = retry;
    }

    @Override // com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener, com.nostra13.universalimageloader.core.listener.ImageLoadingListener
    public void onLoadingFailed(String imageUri2, View view, FailReason failReason) {
        this.activity.runOnUiThread(new ImageLoadFailedTask(this));
    }

    @Override // com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener, com.nostra13.universalimageloader.core.listener.ImageLoadingListener
    public void onLoadingComplete(String imageUri2, View view, Bitmap loadedImage) {
        this.activity.runOnUiThread(new ImageLoadCompleteTask(this, loadedImage));
    }
}
