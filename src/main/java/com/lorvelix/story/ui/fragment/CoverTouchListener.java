/*
 * Swallows touches on the cover list while a refresh runs: returning true consumes the event, so
 * the list ignores it.
 */
package com.lorvelix.story.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class CoverTouchListener implements View.OnTouchListener {
    final StoryCoverFragment fragment;

    CoverTouchListener(StoryCoverFragment story) {
        fragment = story;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return fragment.refreshLayout.isRefreshing();
    }
}
