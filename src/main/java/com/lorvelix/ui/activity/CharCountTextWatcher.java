/*
 * Keeps the public-state editor's counter showing how many of 32 characters remain as the text
 * changes.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CharCountTextWatcher implements TextWatcher {

    private final PublicStateActivity activity;

    CharCountTextWatcher(PublicStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, 5 typed characters give 32 - 5 = 27, which is shown as the string "27".
        activity.countView.setText(32 - s.length() + "");
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
