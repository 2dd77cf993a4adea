/*
 * After an image load completes, it reads the template background from the image loader's disk
 * cache by its URL and sets that image as a bitmap on the held ImageView. The bitmap and URI
 * passed to the callback are not used.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.entity.TempClass;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

class TemplateImageLoadingListener extends SimpleImageLoadingListener {
    final InviteFriendsActivity activity;
    final TempClass.LayoutTemp temp;
    final ImageView imageView;

    TemplateImageLoadingListener(InviteFriendsActivity activity, TempClass.LayoutTemp temp, ImageView imageView) {
        this.activity = activity;
        this.temp = temp;
        this.imageView = imageView;
    }
    
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Looks up temp.background.url, which need not be the imageUri that just finished loading.
        File bgFile = ImageLoader.getInstance().getDiskCache().get(temp.background.url);
        // If the cache has no file for that URL yet, the ImageView is left unchanged.
        if (bgFile != null && bgFile.exists()) {
            imageView.setImageBitmap(AvatarLoader.loadBitmap(bgFile.getAbsolutePath()));
        }
    }
}
