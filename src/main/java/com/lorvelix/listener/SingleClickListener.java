package com.lorvelix.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes on one click of a burst: a click within 500 ms of the last one it
 * passed on is dropped, so a double tap does not open a screen twice.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    private long lastClickTime = -MIN_INTERVAL;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }
}
