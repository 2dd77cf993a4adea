package com.lorvelix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Gets the pictures of an HTML text shown in a TextView: each <img> starts empty and gets its
 * picture, at the picture's size, once the image loader has it; the text is then laid out again.
 */
public class MessageManager implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;

    public MessageManager(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        drawable.setBounds(0, 0, 0, 0);
        ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage == null) {
                    return;
                }
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), loadedImage));
                drawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());
                drawable.setLevel(1);
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
