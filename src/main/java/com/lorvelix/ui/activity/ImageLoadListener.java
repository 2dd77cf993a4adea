/*
 * Reacts to avatar image loading. A finished load reveals avatarOverlay, while a start, a failure
 * or a cancel sets avatarFrame's background to the transparent color.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvelix.qdapp.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
    final NewRegisterAcitivty activity;

    ImageLoadListener(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Only a successful load shows the overlay, and none of these callbacks hides it again.
        this.activity.avatarOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.activity.avatarFrame.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        this.activity.avatarFrame.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The start also clears the background, so the frame is already transparent before any
        // load finishes or fails.
        this.activity.avatarFrame.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
    }
}
