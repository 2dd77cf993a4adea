/*
 * Passes a touch point to the camera view's tracking processor, installing a new one when the view
 * has none of that type.
 */
package com.lorvelix.ui.activity;

class TouchPointRunnable implements Runnable {
    final MVCameraActivity activity;

    final float pointX;

    final float pointY;

    TouchPointRunnable(MVCameraActivity activity, float pointX, float pointY) {
        this.activity = activity;
        this.pointX = pointX;
        this.pointY = pointY;
    }

    @Override
    public void run() {
        if (activity.cameraView.getTrackingProc() != null && activity.cameraView.getTrackingProc() instanceof org.wysaid.m.am) {
            org.wysaid.m.am tracker = (org.wysaid.m.am) activity.cameraView.getTrackingProc();
            // For an existing processor, the point (0, 0) leads to c(false) and any other point to
            // c(true). The point itself is passed afterwards either way.
            if (pointX == 0F && pointY == 0F) {
                tracker.c(false);
            } else {
                tracker.c(true);
            }
            tracker.a(pointX, pointY);
        } else {
            // Without such a processor, (0, 0) is ignored. Any other point creates a new processor
            // sized to the preview and installs it, but that first point is not passed to it.
            if (pointX == 0F && pointY == 0F) {
                return;
            }
            org.wysaid.m.am tracker2 = org.wysaid.m.am.b(false);
            tracker2.a(activity.previewWidth, activity.previewHeight);
            tracker2.c(true);
            activity.cameraView.setTrackingProc(tracker2);
        }
    }
}
