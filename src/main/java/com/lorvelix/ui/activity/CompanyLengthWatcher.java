/*
 * Keeps the company editor's remaining-character label in step with the text, recalculating it
 * after each edit.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CompanyLengthWatcher implements TextWatcher {
    final EditCompanyActivity activity;

    CompanyLengthWatcher(EditCompanyActivity activity) {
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
        // This is the count left out of 140. At 140 characters it is 0, and a longer text such as
        // 145 characters gives -5, which the next line clamps to 0.
        int restCount = 140 - s.length();
        if (restCount < 0) restCount = 0;
        activity.countText.setText(restCount + "");
    }
}
