/*
 * Passes a touch point to the camera view's tracking processor when that processor is an am,
 * calling c with whether the point is non-zero and then a with the coordinates. With no such
 * processor, a non-zero touch builds one with am.b(false), gives it faceLiftLevel and
 * bigEyesLevel, and installs it.
 */
package com.lorvelix.ui.fragment;

import org.wysaid.config.am;

class TouchFocusRunnable implements Runnable {

    final BaseCameraFragment cameraFragment;
    final float touchX;
    final float touchY;

    TouchFocusRunnable(BaseCameraFragment cameraFragment, float touchX, float touchY) {
        this.cameraFragment = cameraFragment;
        this.touchX = touchX;
        this.touchY = touchY;
    }

    @Override
    public void run() {
        if (cameraFragment.cameraView.getTrackingProc() != null && (cameraFragment.cameraView.getTrackingProc() instanceof am)) {
            am as = (am) cameraFragment.cameraView.getTrackingProc();
            // (0, 0) is the only point that gives c false; for example, (0, 12) still gives true.
            if (touchX == 0f && touchY == 0f) {
                as.c(false);
            } else {
                as.c(true);
            }
            as.a(touchX, touchY);
        } else if (touchX != 0f || touchY != 0f) {
            am as = am.b(false);
            as.a(cameraFragment.faceLiftLevel, cameraFragment.bigEyesLevel);
            as.c(true);
            cameraFragment.cameraView.setTrackingProc(as);
        }
    }
}
