/*
 * Keeps the nickname editor's buttons in step with the text after every edit; the other two
 * watcher callbacks are empty.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NickTextWatcher implements TextWatcher {

    final EditNickActivity activity;

    NickTextWatcher(EditNickActivity activity) {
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
        // The clear button shows only while there is text, so clearing the field hides it.
        if (s.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
        // Saving is enabled only when the text differs from originalNick: with originalNick "Ann",
        // typing back to "Ann" disables it, while "Anna" enables it.
        if (s.toString().equals(activity.originalNick)) {
            activity.saveButton.setEnabled(false);
        } else {
            activity.saveButton.setEnabled(true);
        }
    }
}
