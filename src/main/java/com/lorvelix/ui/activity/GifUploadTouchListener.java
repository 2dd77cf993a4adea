/*
 * Shows a press overlay on a gif upload cell while a finger is down, and hides it on release or
 * cancel.
 */
package com.lorvelix.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class GifUploadTouchListener implements View.OnTouchListener {
    final GifUploadActivity.GifUploadAdapter.GifUploadViewHolder holder;
    final GifUploadActivity.GifUploadAdapter adapter;

    GifUploadTouchListener(GifUploadActivity.GifUploadAdapter adapter, GifUploadActivity.GifUploadAdapter.GifUploadViewHolder holder) {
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
        // Returning false leaves the event unconsumed, so item click handling still gets it.
        return false;
    }
}
