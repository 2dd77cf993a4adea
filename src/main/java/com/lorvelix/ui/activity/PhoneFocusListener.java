/*
 * Shows phoneInput's clear button only while that field has focus and holds non-blank text, and
 * hides it whenever focus leaves.
 */
package com.lorvelix.ui.activity;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {
    final NewRegisterAcitivty activity;

    PhoneFocusListener(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus while the text is empty or only whitespace leaves the button's visibility
        // as it was.
        if (hasFocus) {
            if (this.activity.phoneInput.getText().toString().trim().length() > 0) {
                this.activity.phoneClearButton.setVisibility(View.VISIBLE);
            }
        } else {
            this.activity.phoneClearButton.setVisibility(View.INVISIBLE);
        }
    }
}
