/*
 * Text watcher on the remark-name field that keeps the save button's enabled state in step with
 * the field's contents.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors edit-text contents into the save button's enabled state.
 */
class AlertNameTextWatcher implements TextWatcher {
    final ChatDetailAlertNameActivity activity;

    AlertNameTextWatcher(ChatDetailAlertNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.saveButton.setEnabled(true);
        } else if (activity.mode == 0) {
            activity.saveButton.setEnabled(false);
        }
    }
}
