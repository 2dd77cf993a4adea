/*
 * Forwards each touch on the attached view to the edit activity's gesture detector; the detector's
 * return value decides whether the event is consumed.
 */
package com.lorvelix.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchForwarder implements View.OnTouchListener {
    final UGCEditActivity activity;

    ActivityTouchForwarder(UGCEditActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
