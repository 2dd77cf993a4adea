/*
 * Relabels the invite screen's action button as the code field changes, so the same button either
 * submits or skips.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvelix.qdapp.R;

class InviteCodeTextWatcher implements TextWatcher {

    final RegInviteCodeActivity activity;

    InviteCodeTextWatcher(RegInviteCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This check runs after every edit. Any text gives "submit", and clearing the field back
        // to empty turns the button into "skip" again.
        if (editable.length()>0) {
            activity.actionButton.setText(R.string.submit);
        } else {
            activity.actionButton.setText(R.string.skip);
        }
    }
}
