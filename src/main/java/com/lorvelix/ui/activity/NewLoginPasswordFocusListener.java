/*
 * Shows the password clear button only while the password field has focus and holds non-blank
 * text.
 */
package com.lorvelix.ui.activity;

import android.view.View;

class NewLoginPasswordFocusListener implements View.OnFocusChangeListener {
    final NewLoginActivity activity;

    NewLoginPasswordFocusListener(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus with blank text leaves the button as it was, and losing focus hides it.
        // Because of trim, text of only spaces counts as blank.
        if (hasFocus) {
            if (this.activity.passwordEdit.getText().toString().trim().length() > 0) {
                this.activity.passwordClearButton.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        this.activity.passwordClearButton.setVisibility(View.GONE);
    }
}
