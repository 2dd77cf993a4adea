/*
 * Runnable that hides the soft keyboard attached to the UgcSelectFragment's search field when it
 * runs.
 */
package com.lorvelix.ui.dialog;

import com.lorvelix.ui.tools.KeyboardUtils;

class HideKeyboardTask implements Runnable {
    final UgcSelectFragment owner;

    HideKeyboardTask(UgcSelectFragment f) {
        owner = f;
    }

    @Override
    public void run() {
        KeyboardUtils.hideKeyboard(owner.searchEdit);
    }
}
