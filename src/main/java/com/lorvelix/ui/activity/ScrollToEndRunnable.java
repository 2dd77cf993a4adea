package com.lorvelix.ui.activity;

import android.view.View;

/**
 * Scrolls the chosen tags to their end, where the last change is.
 */
class ScrollToEndRunnable implements Runnable {
    final TagCreatActivity activity;

    ScrollToEndRunnable(TagCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tagScrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
