/*
 * Keeps the bio editor's remaining-character label current by recomputing it after every edit.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class BioLengthWatcher implements TextWatcher {
    final EditBioActivity activity;

    BioLengthWatcher(EditBioActivity activity) {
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
        // This is the count left out of 140. For example, 150 typed characters give -10, which the
        // next line clamps to 0 so the label never shows a negative number.
        int restCount = 140 - s.length();
        if (restCount < 0) restCount = 0;
        activity.countText.setText(restCount + "");
    }
}
