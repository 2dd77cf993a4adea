/*
 * Tracks the invite-friends input. After each change it toggles the clear button and stores the
 * text in inputText. It also copies the text into the preview view when one exists.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final InviteFriendsActivity activity;

    SearchTextWatcher(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: deleting the last character gives length 0, which hides the button.
        if (s.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
        activity.inputText = s.toString();
        // previewTextView may be null; only inputText is updated then.
        if (activity.previewTextView != null)
            activity.previewTextView.setText(activity.inputText);
    }
}
