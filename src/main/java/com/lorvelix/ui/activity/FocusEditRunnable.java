/*
 * Gives ImageCommentActivity's comment box focus and asks for the soft keyboard on it.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Focuses the comment box and opens the keyboard for it.
 */
class FocusEditRunnable implements Runnable {
    final ImageCommentActivity activity;

    FocusEditRunnable(ImageCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Focus comes first because the keyboard is shown for the focused view. SHOW_IMPLICIT
        // marks the request as one the user did not make directly.
        activity.editView.getEditView().requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.editView.getEditView(), InputMethodManager.SHOW_IMPLICIT);
    }
}
