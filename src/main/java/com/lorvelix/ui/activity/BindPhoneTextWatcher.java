/*
 * Watcher on BindPhoneNumberActivity's phone field. onTextChanged sets the clear button's
 * visibility. afterTextChanged then calls the activity's validateInputs and updateSubmitState, and
 * sets bold text and the clear button again from the final length.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Phone-field text watcher: toggles the clear affordance and bold text, and re-checks the
 * inputs of {@link BindPhoneNumberActivity}.
 */
class BindPhoneTextWatcher implements TextWatcher {
    final BindPhoneNumberActivity activity;

    BindPhoneTextWatcher(BindPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // TextUtils.isEmpty treats a null sequence the same as one of zero length.
        if (TextUtils.isEmpty(sequence)) {
            activity.phoneClear.setVisibility(View.INVISIBLE);
        } else {
            activity.phoneClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.validateInputs();
        activity.updateSubmitState();
        // The length is not trimmed here, so a field holding only spaces turns bold and shows the
        // clear button. The focus listener's trimmed check would not show it.
        if (s.length() > 0) {
            activity.phoneInput.getPaint().setFakeBoldText(true);
            activity.phoneClear.setVisibility(View.VISIBLE);
        } else {
            activity.phoneInput.getPaint().setFakeBoldText(false);
            activity.phoneClear.setVisibility(View.INVISIBLE);
        }
    }
}
