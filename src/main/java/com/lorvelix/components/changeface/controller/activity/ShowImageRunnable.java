/*
 * Puts a result bitmap into mIvPic and hides the black overlay. With a null bitmap it shows a
 * failure toast and replaces the old picture with a plain color resource instead.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.graphics.Bitmap;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.ViewVisibilityUtils;

class ShowImageRunnable implements Runnable {
    final MagicActivity activity;
    final Bitmap desImage;

    ShowImageRunnable(MagicActivity magicActivity, Bitmap bitmap) {
        this.activity = magicActivity;
        this.desImage = bitmap;
    }

    @Override
    public void run() {
        // The overlay is hidden whether or not the bitmap loaded.
        ViewVisibilityUtils.hide(activity.mBlackView);
        if (this.desImage != null) {
            activity.mIvPic.setImageBitmap(this.desImage);
        } else {
            activity.showToast("加载失败");
            // 换到这一步，原来的背景换掉
            activity.mIvPic.setImageResource(R.color.color_232326);
        }

    }
}
