/*
 * Passes the search box's full text to the fragment's search on every change; the before and after
 * callbacks do nothing. Concatenating with an empty string turns the CharSequence into a String.
 */
package com.lorvelix.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final UgcSelectFragment fragment;
    SearchTextWatcher(UgcSelectFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.search("" + s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
