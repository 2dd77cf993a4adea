/*
 * Reacts to each edit of the nickname input. It updates the clear button, the stored nickname and
 * the mirrored nickname label, then rechecks submission.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RegInfoTextWatcher implements TextWatcher {

    final RegInfoActivity activity;

    RegInfoTextWatcher(RegInfoActivity activity){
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
        // When the field is empty the clear button becomes INVISIBLE rather than GONE, so it keeps
        // its space and the layout does not shift.
        if (editable.length() > 0) {
            activity.clearNickButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearNickButton.setVisibility(View.INVISIBLE);
        }
        activity.setSubmitEnabled(!(editable.length() > 0));
        activity.nickname = editable.toString();
        activity.nicknameText.setText(editable.toString());
        // This runs last so the check sees the nickname just stored.
        activity.refreshSubmitState();
    }
}
