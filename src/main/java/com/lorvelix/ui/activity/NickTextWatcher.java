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
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void afterTextChanged(Editable paramEditable) {
        if (paramEditable.length() > 0) {
            // The clear button shows only while there is text.
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
        // Save is disabled only for an exact match; an empty field still enables save unless the
        // original was empty.
        if (paramEditable.toString().equals(activity.originalNick)) {
            activity.saveButton.setEnabled(false);
        } else {
            activity.saveButton.setEnabled(true);
        }
    }
}
