/*
 * Gives a multi-item message one image slot: the constructor adds a fixed square ImageView as this
 * row's child, and getImageView returns it so the picture can be set.
 */
package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * An image among several sent together.
 */
public class MultiImageMessageView extends BaseLinearMessageView {

    private ImageView imageView;

    public MultiImageMessageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(dp(120), dp(120)));
    }

    public ImageView getImageView() {
        return imageView;
    }
}
