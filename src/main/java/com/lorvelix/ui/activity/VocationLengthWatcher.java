/*
 * Keeps EditVocationActivity's counter showing how many of 140 characters remain after each edit.
 * The other two TextWatcher hooks do nothing.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class VocationLengthWatcher implements TextWatcher {
    final EditVocationActivity activity;

    VocationLengthWatcher(EditVocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int num = 140 - s.length();
        // Clamped at zero: 100 characters shows 40, while 150 shows 0 rather than -10.
        num = num < 0 ? 0 : num;
        activity.countView.setText(num + "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }
}
