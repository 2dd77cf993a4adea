/*
 * Shows the password clear button only while the password field has focus and holds text, and
 * hides it whenever focus leaves.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    PasswordFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus on an empty field leaves the button as it was; only losing focus hides it.
        if (!hasFocus) {
            activity.passwordClearButton.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(activity.passwordEdit.getText())) {
            activity.passwordClearButton.setVisibility(View.VISIBLE);
        }
    }
}
