/*
 * Keeps the education editor's remaining-character label in step with the text, recalculating it
 * after each edit.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class EducationLengthWatcher implements TextWatcher {
    final EditEducationActivity activity;

    EducationLengthWatcher(EditEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is the count left out of 140. With 141 characters it is -1, which the next line
        // clamps to 0, so the label shows 0 rather than a negative number.
        int restCount = 140 - s.length();
        if (restCount < 0) restCount = 0;
        activity.countText.setText(restCount + "");
    }
}
