/*
 * Gesture listener for ImagePagerActivity in which only a single tap acts. It finishes the
 * activity with the zoomout/zoominto transition, the same exit as the close button. Slide-down and
 * slide-scroll events are received and ignored.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.phoneview.VersionedGestureDetector;

class SlideDownCloseListener implements VersionedGestureDetector.OnSlideDownLisenter {
    final ImagePagerActivity activity;

    SlideDownCloseListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override // com.lorvelix.ui.view.phoneview.VersionedGestureDetector.OnSlideDownLisenter
    public void onSlideDown(float y) {
    }

    @Override // com.lorvelix.ui.view.phoneview.VersionedGestureDetector.OnSlideDownLisenter
    public void onSlideScroll(float y) {
    }

    @Override // com.lorvelix.ui.view.phoneview.VersionedGestureDetector.OnSlideDownLisenter
    public void onSingleTap() {
        this.activity.finish();
        // Has to follow finish directly to replace the default exit animation.
        this.activity.overridePendingTransition(R.anim.zoomout, R.anim.zoominto);
    }
}
