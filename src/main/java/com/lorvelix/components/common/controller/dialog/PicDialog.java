package com.lorvelix.components.common.controller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A picture of a chat shown full screen: the small picture at once, the full one of a drift
 * message once known; a tap closes it.
 */
public class PicDialog extends Dialog {

    private final ImageView mImageView;
    private boolean mShowDriftImage;

    public PicDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(mImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setDrawable(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }

    /**
     * The next setDriftImage replaces the small picture with the full one.
     */
    public void setShowDriftImage() {
        mShowDriftImage = true;
    }

    public void setDriftImage(DriftMessage msg) {
        if (mShowDriftImage && msg != null && !TextUtils.isEmpty(msg.msg_image_filename)) {
            ImageLoader.getInstance().displayImage("file://" + msg.msg_image_filename, mImageView);
        }
    }
}
