/*
 * Runnable that scrolls the UgcSelectFragment's scroll view fully to its right end when it runs.
 */
package com.lorvelix.ui.dialog;

import android.view.View;

class ScrollToBottomTask implements Runnable {
    final UgcSelectFragment owner;

    ScrollToBottomTask(UgcSelectFragment f) {
        owner = f;
    }

    @Override
    public void run() {
        owner.scrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
