/*
 * Opens the soft keyboard for the overlay's edit text. show posts it so that it runs after the
 * overlay has been added and focused.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.ui.tools.KeyboardUtils;

class ShowKeyboardTask implements Runnable {
    final TextInputOverlay owner;

    ShowKeyboardTask(TextInputOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(owner.editText);
    }
}
