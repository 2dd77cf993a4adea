/*
 * Gesture callbacks for the camera screen, fed by TouchForwarder. A single tap starts a focus
 * cycle: it marks the controller as focusing, shows the focus indicator at the tap, converts the
 * tap to fractions of the camera view's size and hands them to the view with an AutoFocusHandler.
 * FocusAnimationListener ends the cycle. Flings go to the controller's optional gesture listener,
 * or return false when none is set.
 */
package com.lorvelix.ui.controller;

import android.view.MotionEvent;

import com.lorvelix.ui.view.GestureListenerImpl;
import com.lorvelix.utils.ErrorReporter;
import com.lorvelix.utils.Logger;

class GestureHandler extends GestureListenerImpl {
    final CameraController controller;

    GestureHandler(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        org.wysaid.m.am.c();
        if (!controller.focusing) {
            controller.focusing = true;
            // Raw screen coordinates are divided by the view's size, e.g. a tap at (360, 640) on a
            // 720x1280 view gives (0.5, 0.5).
            int x = (int) e.getRawX();
            int y = (int) e.getRawY();
            controller.focusView.showView(x, y);
            controller.focusView.setResult(false);
            controller.focusView.setAnimationListener(new FocusAnimationListener(this));
            int viewWidth = controller.cameraView.getWidth();
            int viewHeight = controller.cameraView.getHeight();
            float dx = (float) x / viewWidth;
            float dy = (float) y / viewHeight;
            System.out.println("dx ==== " + dx + "dy======" + dy);
            // A failing focus request is logged and reported, but focusing stays true until the
            // animation listener clears it.
            try {
                controller.cameraView.a(dx, dy, new AutoFocusHandler(this));
            } catch (Exception e2) {
                e2.printStackTrace();
                Logger.error(e2);
                ErrorReporter.report(e2.getMessage());
            }
        }
        // The tap is consumed even when a focus cycle is already running.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        if (controller.gestureListener != null) {
            return controller.gestureListener.onFling(e1, e2, velocityX, velocityY);
        } else {
            return false;
        }
    }
}
