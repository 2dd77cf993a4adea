package com.lorvelix.ui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens the keyboard on the caption once the caption editor is on screen.
 */
class FocusTitleTask implements Runnable {
    final UGCFilterActivity activity;

    FocusTitleTask(UGCFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.movedEditView.getEditView().requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.movedEditView.getEditView(), InputMethodManager.SHOW_IMPLICIT);
    }
}
