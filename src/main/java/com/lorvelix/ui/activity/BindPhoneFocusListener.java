package com.lorvelix.ui.activity;

import android.view.View;

/**
 * Shows or hides the "clear phone" affordance depending on whether the phone field
 * is focused and non-empty.
 */
class BindPhoneFocusListener implements View.OnFocusChangeListener {
    final BindPhoneNumberActivity activity;

    BindPhoneFocusListener(BindPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Only shows the button, never hides it; a blank or whitespace-only field keeps its
            // current visibility.
            if (activity.phoneInput.getText().toString().trim().length() > 0) {
                activity.phoneClear.setVisibility(View.VISIBLE);
            }
        } else {
            // Losing focus always hides the button, whatever the field holds.
            activity.phoneClear.setVisibility(View.INVISIBLE);
        }
    }
}
