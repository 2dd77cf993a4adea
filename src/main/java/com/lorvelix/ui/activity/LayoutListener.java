package com.lorvelix.ui.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the keyboard through the content's visible height: when it closes over an empty caption,
 * the caption editor goes away and a new one can be started; the bottom bar hides while it is open.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UGCFilterActivity activity;

    LayoutListener(UGCFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        activity.contentView.getWindowVisibleDisplayFrame(visible);
        int hidden = activity.contentView.getRootView().getHeight() - visible.bottom;
        boolean keyboardShown = hidden > activity.contentView.getRootView().getHeight() / 4;
        if (!activity.initialized) {
            // The first layout only records the screen without a keyboard.
            activity.initialized = true;
            return;
        }
        activity.topBar.setVisibility(keyboardShown ? View.GONE : View.VISIBLE);
        if (!keyboardShown && activity.sending && activity.inputText.length() == 0) {
            activity.movedEditView.setVisibility(View.GONE);
            activity.sending = false;
        }
    }
}
