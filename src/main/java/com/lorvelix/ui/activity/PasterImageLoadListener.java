/*
 * Handles the image load for a paster view that PasterListSelectListener has already added to the
 * edit layout: a failed load removes the view and a finished load asks for a new layout.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * A paster whose picture can't be loaded is taken off the edit layer again.
 */
class PasterImageLoadListener extends SimpleImageLoadingListener {
    final PasterListSelectListener parent;

    PasterImageLoadListener(PasterListSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Removes the view from editLayout itself, which works because the view was added there
        // before the load began.
        parent.activity.editLayout.removeView(view);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Asks for a new layout pass now that the bitmap is set.
        view.requestLayout();
    }
}
