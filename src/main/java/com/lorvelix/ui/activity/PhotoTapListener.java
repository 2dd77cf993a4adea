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
        // 0 is View.VISIBLE. A tap toggles the title bar, the bar fragment and the status bar tint
        // together.
        if (this.activity.titleBar.getVisibility() == 0) {
            this.activity.titleBar.setVisibility(8);
            // 4 is View.INVISIBLE, so the bar keeps its space, while the title bar (8, GONE) gives
            // its space up.
            this.activity.barFragment.getView().setVisibility(4);
            this.activity.mTintManager.setStatusBarTintResource(R.color.transparent);
            return;
        }
        this.activity.titleBar.setVisibility(0);
        this.activity.barFragment.getView().setVisibility(0);
        this.activity.mTintManager.setStatusBarTintResource(R.color.global_bar_color);
    }
}
