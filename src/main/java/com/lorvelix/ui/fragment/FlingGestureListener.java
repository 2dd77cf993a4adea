/*
 * A gesture listener that treats a fast vertical fling as a call to the fragment's onSaveOrLogin.
 */
package com.lorvelix.ui.fragment;

import android.view.MotionEvent;

import com.lorvelix.ui.view.GestureListenerImpl;

class FlingGestureListener extends GestureListenerImpl {

    final BaseCameraFragment cameraFragment;

    FlingGestureListener(BaseCameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only a downward fling above 5000 with sideways speed under 1000 counts; for example, vy
        // 6000 with vx -800 triggers, while vx 1200 returns false.
        if (velocityY > 5000.0f && Math.abs(velocityX) < 1000.0f) {
            cameraFragment.onSaveOrLogin();
            return true;
        }
        return false;
    }
}
