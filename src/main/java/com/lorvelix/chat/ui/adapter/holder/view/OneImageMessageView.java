/*
 * Holds the single picture of an image message in one fixed square ImageView, made and added once
 * in the constructor and handed out by getImageView.
 */
package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * One image of a message.
 */
public class OneImageMessageView extends BaseLinearMessageView {

    private ImageView imageView;

    public OneImageMessageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(dp(120), dp(120)));
    }

    public ImageView getImageView() {
        return imageView;
    }
}
