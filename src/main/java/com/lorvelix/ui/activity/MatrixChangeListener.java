/*
 * Hides a page's overlay views while its PhotoView is zoomed and shows them again at scale 1.0.
 * The zoomed flag is kept on the activity, not on the listener, and it makes the hide step run
 * once per zoom. The container and the optional scrollView are the views that get toggled.
 */
package com.lorvelix.ui.activity;

import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.lorvelix.ui.view.phoneview.PhotoView;
import com.lorvelix.ui.view.phoneview.PhotoViewAttacher;

class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {
    final ImagePagerActivity activity;
    final FrameLayout container;
    final PhotoView photoView;
    final ScrollView scrollView;

    MatrixChangeListener(ImagePagerActivity imagePagerActivity, PhotoView photoView2, FrameLayout fl, ScrollView sv) {
        this.activity = imagePagerActivity;
        this.photoView = photoView2;
        this.container = fl;
        this.scrollView = sv;
    }

    @Override // com.lorvelix.ui.view.phoneview.PhotoViewAttacher.OnMatrixChangedListener
    public void onMatrixChanged(RectF rectF) {
        // The comparison is exact, so a scale that settles at, say, 1.0001 counts as zoomed and
        // keeps the overlays hidden.
        if (this.photoView.getScale() != 1.0d) {
            if (!this.activity.zoomed) {
                // scrollView may be null for pages that have none.
                this.container.setVisibility(View.GONE);
                this.activity.zoomed = true;
                if (this.scrollView != null) {
                    this.scrollView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            return;
        }
        // This runs on every matrix change at scale 1.0, not just when leaving
        // zoom.
        this.container.setVisibility(View.VISIBLE);
        if (this.scrollView != null) {
            this.scrollView.setVisibility(View.VISIBLE);
        }
        // Clearing the flag lets the next zoom hide the views again.
        this.activity.zoomed = false;
    }
}
