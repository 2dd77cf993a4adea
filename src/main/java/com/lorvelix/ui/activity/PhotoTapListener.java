package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.phoneview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageZoomActivity activity;

    PhotoTapListener(ImageZoomActivity imageZoomActivity) {
        this.activity = imageZoomActivity;
    }

    @Override // com.lorvelix.ui.view.phoneview.PhotoViewAttacher.OnPhotoTapListener
    public void onPhotoTap(View view, float x, float y) {
        // A tap toggles the title bar, the bar fragment and the status bar tint together.
        if (this.activity.titleBar.getVisibility() == View.VISIBLE) {
            this.activity.titleBar.setVisibility(View.GONE);
            // The bar, INVISIBLE, keeps its space, while the title bar, GONE, gives its space up.
            this.activity.barFragment.getView().setVisibility(View.INVISIBLE);
            this.activity.mTintManager.setStatusBarTintResource(R.color.transparent);
            return;
        }
        this.activity.titleBar.setVisibility(View.VISIBLE);
        this.activity.barFragment.getView().setVisibility(View.VISIBLE);
        this.activity.mTintManager.setStatusBarTintResource(R.color.global_bar_color);
    }
}
