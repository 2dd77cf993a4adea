/*
 * Gesture callbacks for the edit screen. A single tap resets the paster panel when it is not idle.
 * A horizontal fling faster than the activity's minimum velocity switches the editor's filter, and
 * the fling's direction decides the flag passed.
 */
package com.lorvelix.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class NewUGCEditGestureListener implements GestureDetector.OnGestureListener{
    final NewUGCEditActivity activity;

    NewUGCEditGestureListener(NewUGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown lets the detector go on to report taps and flings for this
        // gesture.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean consume = false;
        // The tap is consumed only when it actually reset the panel, so taps on an idle panel fall
        // through.
        if (!activity.pasterPanel.isIdle()) {
            activity.pasterPanel.reset();
            consume = true;
        }
        return consume;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Rightward flings pass false and leftward flings pass true. Speeds within the threshold
        // in either direction do nothing but are still reported as handled.
        if (velocityX > activity.minFlingVelocity) {
            activity.editor.switchFilter(false);
        } else if (velocityX < -activity.minFlingVelocity) {
            activity.editor.switchFilter(true);
        }
        return true;
    }
}
