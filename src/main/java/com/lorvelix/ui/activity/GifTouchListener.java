/*
 * Shows a press overlay on a gif search cell while a finger is down, and hides it on release or
 * cancel.
 */
package com.lorvelix.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class GifTouchListener implements View.OnTouchListener {
    final GifSearchResultActivity.GifSearchAdapter adapter;
    final GifSearchResultActivity.GifSearchAdapter.GifSearchViewHolder holder;

    GifTouchListener(GifSearchResultActivity.GifSearchAdapter adapter, GifSearchResultActivity.GifSearchAdapter.GifSearchViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            holder.overlay.setVisibility(View.VISIBLE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            holder.overlay.setVisibility(View.GONE);
        }
        // Returning false leaves the event unconsumed, so click listeners on the view still fire.
        return false;
    }
}
