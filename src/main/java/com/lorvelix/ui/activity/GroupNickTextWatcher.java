/*
 * Enables the save button and switches it to the send_ugc_text colour whenever the nickname field
 * holds text.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvelix.qdapp.R;

class GroupNickTextWatcher implements TextWatcher {
    final GroupNickActivity activity;

    GroupNickTextWatcher(GroupNickActivity activity) {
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
        if (s.length() > 0) {
            activity.saveButton.setEnabled(true);
            activity.saveButton.setTextColor(activity.getResources().getColor(R.color.send_ugc_text));
        } else if (activity.nickType == 0) {
            activity.saveButton.setEnabled(false);
            activity.saveButton.setTextColor(activity.getResources().getColor(R.color.color_alpha_40_ffffff));
        }
    }
}
