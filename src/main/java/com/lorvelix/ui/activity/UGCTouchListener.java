/*
 * Passes every touch on the view to the activity's gesture detector and reports the event as
 * consumed exactly when the detector handled it.
 */
package com.lorvelix.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class UGCTouchListener implements View.OnTouchListener{
    final NewUGCEditActivity activity;

    UGCTouchListener(NewUGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
