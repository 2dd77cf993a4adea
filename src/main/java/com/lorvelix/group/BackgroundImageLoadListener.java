/*
 * Runs when the background image of a layout template finishes loading. It looks the image file up
 * in a disk cache and sets it into the image view. It then posts a step on the layout that
 * captures the layout to a file and reports the path. The bitmap handed to the callback is not
 * used; the image is read again from the cached file.
 */
package com.lorvelix.group;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.entity.TempClass;
import com.lorvelix.image.ImageHelper;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

class BackgroundImageLoadListener extends SimpleImageLoadingListener {
    final ShareManager owner;
    final TempClass.LayoutTemp layoutTemp;
    final ImageView imageView;
    final RelativeLayout layout;
    final ViewGroup container;
    final ShareManager.ResponseCallback callback;

    BackgroundImageLoadListener(ShareManager shareManager, TempClass.LayoutTemp layoutTemp, ImageView imageView, RelativeLayout relativeLayout, ViewGroup viewGroup, ShareManager.ResponseCallback responseCallback) {
        this.owner = shareManager;
        this.layoutTemp = layoutTemp;
        this.imageView = imageView;
        this.layout = relativeLayout;
        this.container = viewGroup;
        this.callback = responseCallback;
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        // Looks first in ImageHelper's disk cache and falls back to the ImageLoader singleton's
        // disk cache when the first gives no file or a file that no longer exists.
        File file = ImageHelper.getInstance().getDiskCache().get(this.layoutTemp.background.url);
        if (file == null || !file.exists()) {
            file = ImageLoader.getInstance().getDiskCache().get(this.layoutTemp.background.url);
        }
        if (file != null && file.exists()) {
            this.imageView.setImageBitmap(AvatarLoader.loadBitmap(file.getAbsolutePath()));
            // The capture runs later on the UI thread, after the image is set. If neither cache
            // has the file, nothing is posted and the response callback is never called.
            this.layout.post(new ImageLoadedRunnable(this));
        }
    }
}
