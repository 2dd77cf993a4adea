/*
 * Watches RegMobileActivity's mobile field. Only afterTextChanged acts; the other two callbacks do
 * nothing.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Mobile field of RegMobileActivity: the clear button shows while there is text.
 */
class MobileTextWatcher implements TextWatcher {
    final RegMobileActivity activity;

    MobileTextWatcher(RegMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, programmatic setText included, so clearing the field to zero
        // length hides the button.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
