/*
 * Watches the password field. Each change shows the tip view, hides the ok mark, and then takes
 * the first matching state: the number is too short, the password is under 6 characters,
 * isValidPassword accepts it, or it is rejected. That state sets the tip and the next button.
 * afterTextChanged only toggles the clear button.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lorvelix.qdapp.R;

class PasswordInputWatcher implements TextWatcher {
    final RegMobileAndPwdActivity activity;

    PasswordInputWatcher(RegMobileAndPwdActivity regMobileAndPwdActivity) {
        this.activity = regMobileAndPwdActivity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.pwdTipView.setVisibility(View.VISIBLE);
        this.activity.pwdOkView.setVisibility(View.GONE);
        // The flag makes this focus call happen only on the first edit, for as long as the flag
        // stays set.
        if (!this.activity.pwdEdited) {
            this.activity.pwdEdited = true;
            this.activity.focusInput(this.activity.pwdEdit);
        }
        // The number is checked first. If it is too short, the tip refers to the number and the
        // next button keeps whatever state it had.
        if (this.activity.mobileEdit.getText().toString().replaceAll(" ", "").length() < this.activity.mobileMinLength) {
            this.activity.showTips(this.activity.getResources().getString(R.string.reg_mobile_erro_tip), 1, false);
        } else if (s.length() < 6) {
            // For example, "abcd" has length 4, so the tip reports 2 more characters needed.
            this.activity.showTips("\u8fd8\u5dee" + (6 - s.length()) + "\u4f4d\uff01", 1, false);
            this.activity.nextButton.setEnabled(false);
        } else if (this.activity.isValidPassword(s.toString())) {
            this.activity.showTips("", 1, false);
            this.activity.nextButton.setEnabled(true);
            this.activity.pwdOkView.setVisibility(View.VISIBLE);
            this.activity.focusInput(this.activity.pwdEdit);
        } else {
            this.activity.pwdTipView.setText(R.string.reg_pwd_erro);
            this.activity.showTips(this.activity.getResources().getString(R.string.reg_pwd_erro), 1, true);
            this.activity.nextButton.setEnabled(false);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            this.activity.pwdClearView.setVisibility(View.VISIBLE);
        } else {
            this.activity.pwdClearView.setVisibility(View.GONE);
        }
    }
}
