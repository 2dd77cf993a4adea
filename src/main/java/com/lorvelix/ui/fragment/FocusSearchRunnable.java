/*
 * Shows the soft keyboard for the owner's search field; focusSearch posts it after requesting
 * focus.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.ui.tools.KeyboardUtils;

class FocusSearchRunnable implements Runnable {
    final ContactSelectFragment owner;

    FocusSearchRunnable(ContactSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(owner.searchEdit);
    }
}
