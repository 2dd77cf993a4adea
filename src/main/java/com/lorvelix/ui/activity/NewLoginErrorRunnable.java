/*
 * Reports a failed login on the UI thread. It dismisses the progress dialog, shows a short failure
 * toast and picks a dialog from the error, then hides the loading state for the default login
 * type.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

import com.lorvelix.protocol.model.QdError;
import com.lorvelix.utils.ErrorCodeUtil;

class NewLoginErrorRunnable implements Runnable {
    final LoginTaskCallback host;
    final Object error;

    NewLoginErrorRunnable(LoginTaskCallback host, Object error) {
        this.host = host;
        this.error = error;
    }

    @Override
    public void run() {
        this.host.task.activity.dismissProgressDialog();
        Toast.makeText(this.host.task.activity, "登录失败", Toast.LENGTH_SHORT).show();
        // The error is either a QdError or an Integer code; any other type fails the Integer cast
        // below.
        if (this.error instanceof QdError) {
            QdError err = (QdError) this.error;
            int errorCode = err.errorId;
            // Code 1018 opens the ban dialog with the error's expireIn, and every other QdError
            // code gets its mapped alert.
            if (errorCode == 1018) {
                this.host.task.activity.showBanDialog(err.expireIn, false);
            } else {
                this.host.task.activity.showAlertDialog(ErrorCodeUtil.getErrorCodeRes(errorCode));
            }
        } else {
            int errorCode2 = ((Integer) this.error).intValue();
            // An Integer 1000 shows no alert, only the toast above.
            if (errorCode2 != 1000) {
                this.host.task.activity.showAlertDialog(ErrorCodeUtil.getErrorCodeRes(errorCode2));
            }
        }
        // Only the default login type hides its loading state after a failure.
        if (this.host.task.activity.loginType == NewLoginActivity.LOGIN_TYPE_DEFAULT) {
            this.host.task.activity.showLoading(false);
        }
    }
}
