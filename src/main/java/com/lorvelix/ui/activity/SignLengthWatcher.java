/*
 * Keeps EditSignActivity's counter showing how many of 16 characters remain after each edit. The
 * other two TextWatcher hooks do nothing.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SignLengthWatcher implements TextWatcher {
    final EditSignActivity activity;

    SignLengthWatcher(EditSignActivity activity) { this.activity = activity; }

    public void afterTextChanged(Editable s) {
        int num = 16 - s.length();
        // Clamped at zero: 10 characters shows 6, while 20 shows 0 rather than -4.
        num = num < 0 ? 0 : num;
        activity.countView.setText(num + "");
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }
}
