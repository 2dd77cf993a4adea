/*
 * Tracks the soft keyboard for a TextInputOverlay by comparing the root view's height with the
 * visible window frame on each layout pass. A pass that does not close the overlay stores the
 * difference as the keyboard height and marks the keyboard visible. A difference of 0 after the
 * keyboard was seen removes the overlay and unregisters this listener.
 */
package com.lorvelix.ui.controller;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.tencent.mm.sdk.platformtools.Log;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TextInputOverlay owner;

    KeyboardLayoutListener(TextInputOverlay owner) {
        this.owner = owner;
    }

    public void onGlobalLayout() {
        Rect r = new Rect();
        owner.editText.getRootView().getWindowVisibleDisplayFrame(r);
        // Example: root height 2000 with a visible frame from top 60 to bottom 1200 gives 2000 -
        // 1200 + 60 = 860.
        int heightDiff = owner.editText.getRootView().getHeight() - r.bottom + r.top;
        Log.w("exe-keyboard", "" + heightDiff);
        // Before the keyboard has been marked visible, every pass takes the else branch, including
        // one with a difference of 0.
        if (owner.keyboardVisible && heightDiff == 0) {
            owner.container.getViewTreeObserver().removeOnGlobalLayoutListener(this.owner.layoutListener);
            owner.container.removeView(this.owner.overlay);
            owner.keyboardVisible = false;

        } else {
            owner.keyboardHeight = heightDiff;
            owner.keyboardVisible = true;
        }
    }
}
