/*
 * Gesture handler for the edit screen. A tap closes the media panel if it is showing, and a fling
 * either switches filters or opens the panel.
 */
package com.lorvelix.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

// 手势
class GestureListener implements GestureDetector.OnGestureListener {

    final UGCEditActivity activity;

    GestureListener(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown lets the detector go on to report the taps and flings of this
        // gesture.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The tap is consumed only when it actually closed the panel.
        if (activity.mediaPanel != null && activity.mediaPanel.isShowing()) {
            activity.mediaPanel.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velX, float velY) {
        // Horizontal speed beyond flingThreshold in either direction switches the filter. With a
        // threshold of 1000, a velX of 1500 passes false and -1500 passes true.
        if (velX > activity.flingThreshold) {
            activity.processor.switchFilter(false);
        } else if (velX < -activity.flingThreshold) {
            activity.processor.switchFilter(true);
        } else {
            // Slower or vertical flings open the media panel at the current filter instead.
            activity.mediaPanel.show(activity.processor.getCurrentFilter());
        }
        return true;
    }
}
