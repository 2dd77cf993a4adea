/*
 * Passes every touch on its view to the story screen's gesture detector and reports the event
 * consumed exactly when the detector does.
 */
package com.lorvelix.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class StoryTouchForwarder implements View.OnTouchListener {
    final UGCEditStoryActivity activity;

    StoryTouchForwarder(UGCEditStoryActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
