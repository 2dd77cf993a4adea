/*
 * Re-checks EditTagDepictActivity's saveButton after every edit of the description field.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the description's save button while the text holds more than whitespace.
 */
class DepictTextWatcher implements TextWatcher {
    final EditTagDepictActivity activity;

    DepictTextWatcher(EditTagDepictActivity activity) {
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
        // Trimmed before the test: "  " keeps save disabled, while " x" enables it.
        activity.saveButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
