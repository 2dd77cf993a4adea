/*
 * Copies the remark dialog's text into the controller's remark field after each edit, so the
 * confirm listener can send it.
 */
package com.lorvelix.ui.controller;

import android.text.Editable;
import android.text.TextWatcher;

 class RemarkTextWatcher implements TextWatcher {

    final ProfileMenuController owner;

    RemarkTextWatcher(ProfileMenuController parent) {
        super();
        owner = parent;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){
        //to do nothing
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //to do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, so remark holds the full current text, not only the edit.
        owner.remark = s.toString();
    }
}
