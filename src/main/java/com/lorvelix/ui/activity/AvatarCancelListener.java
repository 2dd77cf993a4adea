package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Follows the avatar dialog's text: the screen keeps what was typed as its extra text.
 */
class AvatarCancelListener implements TextWatcher {
    final TagCreatActivity activity;

    AvatarCancelListener(TagCreatActivity activity) {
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
        activity.extraText = s.toString();
    }
}
