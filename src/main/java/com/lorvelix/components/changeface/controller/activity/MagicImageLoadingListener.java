/*
 * Image loader listener for the original magic picture. Every end state hides mProgress, and only
 * a completed load stores the bitmap as mOrignBitmap and opens the choose dialog.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class MagicImageLoadingListener implements ImageLoadingListener {
    final MagicActivity activity;

    MagicImageLoadingListener(MagicActivity magicActivity) {
        this.activity = magicActivity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }


    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        ViewVisibilityUtils.hide(activity.mProgress);
    }


    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        ViewVisibilityUtils.hide(activity.mProgress);
        // The bitmap is stored without a null check, unlike ReplaceImageListener, which treats a
        // null bitmap as a failure.
        activity.mOrignBitmap = bitmap;
        activity.showChooseDialog();
    }


    @Override
    public void onLoadingCancelled(String s, View view) {
        ViewVisibilityUtils.hide(activity.mProgress);
    }
}
