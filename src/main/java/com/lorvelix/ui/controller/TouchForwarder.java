/*
 * Touch listener on the focus view. The controller's optional touchListener sees each event and
 * its result is ignored; the gesture detector's result decides whether the event is consumed.
 */
package com.lorvelix.ui.controller;

import android.view.MotionEvent;
import android.view.View;

class TouchForwarder implements View.OnTouchListener {
    final CameraController controller;

    TouchForwarder(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (controller.touchListener != null) {
            controller.touchListener.onTouch(v, event);
        }
        return controller.gestureDetector.onTouchEvent(event);
    }
}
