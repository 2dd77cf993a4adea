package com.lorvelix.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lorvelix.utils.KeyBytesUtil;

/**
 * Phone field of ForgetPwdActivity: the clear button shows while there is text, and submit is on
 * only for a valid number.
 */
class PhoneTextWatcher implements TextWatcher {
    final ForgetPwdActivity activity;

    PhoneTextWatcher(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.clearPhoneButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        activity.phoneValid = KeyBytesUtil.isPhoneNumber(s.toString().trim());
        activity.updateSubmitState();
    }
}
