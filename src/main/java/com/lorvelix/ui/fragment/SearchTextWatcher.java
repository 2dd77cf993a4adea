/*
 * Passes each edit of ContactSelectFragment's search field to filterSenders; the before and after
 * hooks are empty.
 */
package com.lorvelix.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final ContactSelectFragment owner;

    SearchTextWatcher(ContactSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Adding the CharSequence to an empty string turns it into a String.
        owner.filterSenders("" + s);
    }
}
