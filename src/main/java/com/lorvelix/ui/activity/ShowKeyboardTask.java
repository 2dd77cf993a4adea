/*
 * Asks the input method service to show the soft keyboard for the search screen's input field,
 * using the implicit flag.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {
    final SearchActivity activity;

    ShowKeyboardTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.searchInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
