/*
 * Validates the login form and starts a new LoginTask. The account and password are trimmed, and
 * an empty field shows an alert. A phone-number account is sent as a prefixed phone with a null
 * account.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.lorvelix.model.NetworkState;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.CharUtils;
import com.lorvelix.utils.ErrorCodeUtil;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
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
        // The account is checked before the password, so when both are empty only the account
        // alert shows.
        if (TextUtils.isEmpty(account)) {
            activity.showAlertDialog(R.string.login_acc_empty_alert);
        } else if (TextUtils.isEmpty(passowrd)) {
            activity.showAlertDialog(R.string.login_pwd_empty_alert);
        } else {
            String phone = account;
            // A phone-number account "X" becomes phone "0086X" with a null account; any other
            // account is sent as both account and phone.
            if (CharUtils.isPhoneNumber(account)) { //手机登录
                phone = "0086" + account;
                account = null;
            }
            activity.showLoading(true);
            // The previous task is cancelled even if the network check below then fails.
            if (activity.loginTask != null) {
                activity.loginTask.cancel(true);
            }
            // With no network the loading indicator is turned back off and no task is created.
            if (!NetworkState.getInstance().isNetworkAvailable()) {
                activity.showAlertDialog(ErrorCodeUtil.getErrorStringRes("net_falure"));
                activity.showLoading(false);
                return;
            }
            activity.loginTask = activity.new LoginTask();
            // The arguments are account (possibly null), then phone, then password.
            activity.loginTask.execute(account, phone, passowrd);
        }

    }
}
