package com.lorvelix.ui.view.listener;

import android.view.View;

/**
 * A click listener that hears two clicks on the same view within a short time as a double click.
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_TIME = 300L;

    private long lastClickTime;
    private View lastView;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (v == lastView && now - lastClickTime < DOUBLE_CLICK_TIME) {
            lastView = null;
            onDoubleClick(v);
        } else {
            lastView = v;
            lastClickTime = now;
        }
    }

    public abstract void onDoubleClick(View view);
}
