package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Nickname field of RegCreateActivity: the clear button shows and next is on while there is text.
 */
class RegCreateTextWatcher implements TextWatcher {
    final RegCreateActivity activity;

    RegCreateTextWatcher(RegCreateActivity activity) {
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
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        activity.nextButton.setEnabled(s.toString().trim().length() > 0);
    }
}
