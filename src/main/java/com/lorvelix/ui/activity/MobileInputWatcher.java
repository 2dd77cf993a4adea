/*
 * Watches the mobile field on the registration screen. beforeTextChanged records the old length,
 * and onTextChanged compares against it to insert or remove grouping spaces when the country code
 * is "0086". afterTextChanged checks the digit count, shows the password area, and sets the tips
 * and next button from the password's state. The length state lives in textLength and
 * lastTextLength on the activity.
 */
package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lorvelix.qdapp.R;

class MobileInputWatcher implements TextWatcher {
    final RegMobileAndPwdActivity activity;

    MobileInputWatcher(RegMobileAndPwdActivity regMobileAndPwdActivity) {
        this.activity = regMobileAndPwdActivity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Mainland numbers are shown grouped as "xxx xxxx xxxx"
        if (this.activity.countryCode.equals("0086")) {
            String str = this.activity.mobileEdit.getText().toString();
            this.activity.textLength = str.length();
            // Spaces are only added while the text grows. Typing a fourth character gives "1381",
            // and a space goes in before the last one to make "138 1". At length 9, "138 12345"
            // becomes "138 1234 5".
            if (this.activity.textLength > this.activity.lastTextLength) {
                if (str.length() == 4 || str.length() == 9) {
                    // setText calls this watcher again. The nested call sees growth to length 5 or
                    // 10, which is neither 4 nor 9, so no second space is inserted.
                    this.activity.mobileEdit.setText(new StringBuffer(str).insert(str.length() - 1, " ").toString());
                    // Puts the cursor back at the end after the text is replaced.
                    this.activity.mobileEdit.setSelection(this.activity.mobileEdit.getText().length());
                }
            } else if (str.endsWith(" ")) {
                this.activity.mobileEdit.setText(new StringBuffer(str).delete(this.activity.textLength - 1, this.activity.textLength).toString());
                this.activity.mobileEdit.setSelection(this.activity.mobileEdit.getText().length());
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.activity.lastTextLength = s.length();
    }

    public void afterTextChanged(Editable s) {
        // Spaces are stripped before the digit count is compared with mobileMinLength.
        if (s.toString().replaceAll(" ", "").length() >= this.activity.mobileMinLength) {
            this.activity.showTips("", 0, false);
            this.activity.pwdLayout.setVisibility(View.VISIBLE);
            this.activity.pwdBarTips.setText(R.string.reg_pwd_bar_tips);
            this.activity.focusInput(this.activity.pwdEdit);
            // A short password gets a tip built from the missing count. For example, 4 characters
            // typed gives 6 - 4 = 2.
            if (this.activity.pwdEdit.getText().length() < 6) {
                this.activity.showTips("\u8fd8\u5dee" + (6 - this.activity.pwdEdit.getText().length()) + "\u4f4d\uff01", 1, false);
                this.activity.nextButton.setEnabled(false);
            } else if (this.activity.isValidPassword(this.activity.pwdEdit.getText().toString())) {
                this.activity.showTips("", 0, false);
                this.activity.nextButton.setEnabled(true);
                this.activity.pwdOkView.setVisibility(View.VISIBLE);
                this.activity.focusInput(this.activity.pwdEdit);
            } else {
                this.activity.showTips(this.activity.getResources().getString(R.string.reg_pwd_erro), 1, true);
                this.activity.nextButton.setEnabled(false);
            }
        } else {
            // The password area is hidden again only while the password is empty, so a password
            // the user has typed stays visible while the number is edited.
            if (TextUtils.isEmpty(this.activity.pwdEdit.getText().toString())) {
                this.activity.pwdLayout.setVisibility(View.GONE);
                this.activity.pwdTipView.setText("");
            }
            this.activity.showTips(this.activity.getResources().getString(R.string.reg_mobile_erro_tip), 0, false);
            this.activity.nextButton.setEnabled(false);
        }
        // The clear button follows the raw length, spaces included.
        if (s.length() > 0) {
            this.activity.mobileClearView.setVisibility(View.VISIBLE);
        } else {
            this.activity.mobileClearView.setVisibility(View.GONE);
        }
    }
}
