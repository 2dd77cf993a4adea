/*
 * Runnable that scrolls the validate-code screen's scroll view all the way to the bottom.
 */
package com.lorvelix.ui.activity;

class ScrollToBottomRunnable implements Runnable {
    final RegValidateCodeActivity activity;

    ScrollToBottomRunnable(RegValidateCodeActivity regValidateCodeActivity) {
        this.activity = regValidateCodeActivity;
    }

    public void run() {
        // 130 is View.FOCUS_DOWN
        this.activity.scrollView.fullScroll(130);
    }
}
