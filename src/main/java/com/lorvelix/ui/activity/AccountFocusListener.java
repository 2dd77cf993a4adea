/*
 * Shows the account clear button only while the account field has focus and holds text, and hides
 * it whenever focus leaves.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.view.View;

class AccountFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    AccountFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus on an empty field leaves the button as it was; only losing focus hides it.
        if (!hasFocus) {
            activity.accountClearButton.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(activity.accountEdit.getText())) {
            activity.accountClearButton.setVisibility(View.VISIBLE);
        }
    }
}
