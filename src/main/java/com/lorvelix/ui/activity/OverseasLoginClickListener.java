/*
 * Validates the overseas login form and calls LoginEngine.doLogin with a phone built from the
 * selected country code; the account argument is always null here.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.lorvelix.group.LoginEngine;
import com.lorvelix.qdapp.R;

class OverseasLoginClickListener implements View.OnClickListener {
    final LoginOverseasActivity activity;

    OverseasLoginClickListener(LoginOverseasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String account = activity.accountEdit.getText().toString();
        if (account != null)
            account = account.trim();
        String passowrd = activity.passwordEdit.getText().toString();
        if (passowrd != null)
            passowrd = passowrd.trim();
        // The account is checked first, so when both fields are empty only the account alert
        // shows.
        if (TextUtils.isEmpty(account)) {
            activity.showAlertDialog(R.string.login_acc_empty_alert);
        } else if (TextUtils.isEmpty(passowrd)) {
            activity.showAlertDialog(R.string.login_pwd_empty_alert);
        } else {
            String phone = null;
            // Example: country code "86" with account "X" gives "0086X", while "1" gives "1X" with
            // no extra prefix.
            if (activity.countryCode.equals("86"))
                phone = "0086" + account;
            else
                phone = activity.countryCode + account;
            activity.showLoading(true);
            // There is no network check or cancel of an earlier request before this call; the
            // outcome arrives through OverseasLoginCallback.
            LoginEngine.getInstance().doLogin(activity, null, phone, passowrd, false, new OverseasLoginCallback(this));
        }

    }
}
