package com.lorvelix.ui.activity;

import android.view.View;

/**
 * Shows or hides the "clear password" affordance depending on whether the password field
 * is focused and non-empty.
 */
class BindPasswordFocusListener implements View.OnFocusChangeListener {
    final BindPhoneNumberActivity activity;

    BindPasswordFocusListener(BindPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Only shows the button, never hides it; a blank or whitespace-only password keeps its
            // current visibility.
            if (activity.passwordInput.getText().toString().trim().length() > 0) {
                activity.passwordClear.setVisibility(View.VISIBLE);
            }
        } else {
            // Losing focus always hides the button, whatever the field holds.
            activity.passwordClear.setVisibility(View.INVISIBLE);
        }
    }
}
